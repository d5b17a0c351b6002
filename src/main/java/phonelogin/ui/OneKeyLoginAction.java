/*
 * A no-argument function, passed to ConfirmDialog, that starts onHuaweiLogin with source
 * one_key_login and returns null.
 */
package phonelogin.ui;

import com.callaren.phonelogin.PhoneLoginHelper;

import kotlin.jvm.functions.Function0;

public final class OneKeyLoginAction implements Function0 {
    @Override
    public final Object invoke() {
        PhoneLoginHelper.INSTANCE.getPlCallback().onHuaweiLogin("one_key_login");
        return null;
    }
}
