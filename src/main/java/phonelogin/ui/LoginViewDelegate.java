/*
 * Sets up the custom views of the gateway auth page once they are created: the close button plus
 * five alternative login rows. Each row's visibility comes from one flag on OneKeyLoginConfig or,
 * for the SMS row, from PhoneLoginHelper. Each row gets its own click listener, which reports to
 * the login callback or starts note login.
 */
package phonelogin.ui;

import android.view.View;

import com.callaren.phonelogin.PhoneLoginHelper;
import com.callaren.phonelogin.R;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public final class LoginViewDelegate extends AbstractPnsViewDelegate {
    public final OneKeyLoginConfig uiConfig;

    public LoginViewDelegate(OneKeyLoginConfig oneKeyAuthConfig) {
        this.uiConfig = oneKeyAuthConfig;
    }

    @Override
    public final void onViewCreated(View view) {
        // The close listener receives this delegate so it can reach uiConfig.authHelper.
        findViewById(R.id.ivPlClose).setOnClickListener(new CloseClickListener(this));

        View honorLogin = findViewById(R.id.llPlHonorLogin);
        honorLogin.setVisibility(uiConfig.smsPrivacyChecked ? View.VISIBLE : View.GONE);
        honorLogin.setOnClickListener(new OneKeyLoginClickListener());

        View huaweiLogin = findViewById(R.id.llPlHuaWeiLogin);
        huaweiLogin.setVisibility(uiConfig.protocolChecked ? View.VISIBLE : View.GONE);
        huaweiLogin.setOnClickListener(new HuaweiLoginClickListener(this));

        View smsLoginRow = findViewById(R.id.llPlSmsLogin);
        // Inverted compared with the other rows: the SMS row is hidden when getShowNoSmsLogin() is
        // true.
        smsLoginRow.setVisibility(PhoneLoginHelper.INSTANCE.getShowNoSmsLogin() ? View.GONE : View.VISIBLE);
        smsLoginRow.setOnClickListener(new SmsLoginClickListener2(this));

        View aliPayLogin = findViewById(R.id.llPLAliPayLogin);
        aliPayLogin.setVisibility(uiConfig.loginBusy ? View.VISIBLE : View.GONE);
        aliPayLogin.setOnClickListener(new OneKeyLoginOtherClickListener());

        View wxLogin = findViewById(R.id.llPlWX);
        wxLogin.setVisibility(uiConfig.protocolAgreed ? View.VISIBLE : View.GONE);
        wxLogin.setOnClickListener(new WeChatLoginClickListener());
    }
}
