/*
 * Builds a login screen: it inflates a binding and reads a logo, app name, privacy and protocol
 * URLs, an agree-button drawable and a link color from the style resource given by
 * SubInitManager.subConfig.themeRes, then fills the views from them. The consent line is a
 * formatted string in which the two bracketed titles are found by indexOf and wrapped in clickable
 * spans, each given this activity and the link color. privacyUrl and protocolUrl are public and
 * only hold theme values once onCreate has run. Click listeners and the back-press callback all
 * receive this activity.
 */
package com.base.subscribe.module.login

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.base.subscribe.R
import com.base.subscribe.SubInitManager

import app.listeners.KeyCallbackClickListener
import app.listeners.MultiActionClickListener
import app.listeners.SwitchClickListener

import app.subscribe.ui2.CommonUtils
import app.subscribe.ui2.LoginBackCallback
import common.MemberInfo2
import common.PrivacyPolicyClick
import app.subscribe.ui2.UserProtocolClick

class ALiLoginActivity : AppCompatActivity() {
    /**
     * Lateinit and assigned in onCreate, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: MemberInfo2

    private var loginLogo: Drawable? = null
    private var agreeButtonDrawable: Drawable? = null
    private var appName = ""
    /**
     * Uses the same value as the fallback passed to getColor below, so the color is unchanged when
     * the theme leaves it unset.
     */
    private var linkSpanColor = 0xFF666666.toInt()
    var privacyUrl = ""
    var protocolUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        CommonUtils.applyImmersiveBars(window)
        viewBinding = MemberInfo2.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Reads attributes from the configured style resource; every read must happen before
        // recycle is called further down.
        val typed = theme.obtainStyledAttributes(
            SubInitManager.subConfig.themeRes,
            R.styleable.SubscribeTheme
        )


        loginLogo = typed.getDrawable(R.styleable.SubscribeTheme_loginLogo)
        appName = typed.getString(R.styleable.SubscribeTheme_appName) ?: ""
        privacyUrl = typed.getString(R.styleable.SubscribeTheme_userPrivacyUrl) ?: ""
        protocolUrl = typed.getString(R.styleable.SubscribeTheme_userProtocolUrl) ?: ""

        // Uses the bundled selector drawable whenever the theme sets no agree button.
        agreeButtonDrawable =
            typed.getDrawable(R.styleable.SubscribeTheme_loginAgreeButton)
                ?: getDrawable(R.drawable.ic_protocol_selector)

        linkSpanColor =
            typed.getColor(R.styleable.SubscribeTheme_subLinkSpanColor, 0xFF666666.toInt())

        val protocolTextColor =
            typed.getColor(
                R.styleable.SubscribeTheme_subProtocolTextColor,
                0xFF808080.toInt()
            )

        // Releases the TypedArray, so typed must not be read after this line.
        typed.recycle()

        // Sizes the spacer view to the status-bar inset, since immersive bars let content draw
        // under the bar; requestLayout applies the new height, and the insets are returned
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.viewStatus) { view, insets ->
            view.layoutParams.height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            view.requestLayout()
            insets
        }

        // 设置数据
        viewBinding.appName.text = appName

        agreeButtonDrawable?.let {
            viewBinding.cbProtocol.setBackgroundDrawable(it)
        }

        val privacyPolicy = "《" + getString(R.string.str_privacy_policy) + "》"
        val userProtocol = "《" + getString(R.string.str_user_protocol) + "》"
        val protocolHtml =
            getString(R.string.str_login_protocol, privacyPolicy, userProtocol)
        val spannableString = SpannableString(protocolHtml)
        // The format string must contain both titles, or indexOf returns -1 and setSpan throws;
        // for example, a title "《X》" found at index 5 gets the span 5 to 8.
        val privacyStart = protocolHtml.indexOf(privacyPolicy)
        val protocolStart = protocolHtml.indexOf(userProtocol)

        spannableString.setSpan(
            PrivacyPolicyClick(this, linkSpanColor),
            privacyStart,
            privacyStart + privacyPolicy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            UserProtocolClick(this, linkSpanColor),
            protocolStart,
            protocolStart + userProtocol.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置点击高亮的颜色
        viewBinding.tvLoginBottomInfo.highlightColor =
            ContextCompat.getColor(this, R.color.transparent)
        // LinkMovementMethod is needed for the ClickableSpans to receive taps, and the transparent
        // highlight stops a colored block from showing on press.
        viewBinding.tvLoginBottomInfo.text = spannableString
        viewBinding.tvLoginBottomInfo.movementMethod = LinkMovementMethod.getInstance()

        // 设置封面
        loginLogo?.let {
            viewBinding.ivAppLaunch.setImageDrawable(it)
        }

        // 设置点击监听
        viewBinding.back.setOnClickListener(SwitchClickListener(0, this))
        viewBinding.tvLoginBottomInfo.setOnClickListener(KeyCallbackClickListener(this, 0))
        viewBinding.flAliLogin.setOnClickListener(MultiActionClickListener(0, this))

        // 返回键处理
        onBackPressedDispatcher.addCallback(this, LoginBackCallback(this))
    }

}
