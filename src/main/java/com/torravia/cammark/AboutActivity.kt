/*
 * Builds the about screen: it styles the toolbar, attaches click listeners to the update row, the
 * contact row and the version label, and turns two texts into tappable links. The policy text is a
 * formatted string that holds two labels. Each label's character range gets a ClickableSpan that
 * opens WebViewActivity with that label as its title, and the footer text is clickable as a whole.
 * The binding is lateinit, so createContentView must run before initView or the first binding
 * access throws.
 */
package com.torravia.cammark

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import app.listeners.SwitchClickListener
import app.subscribe.ui.ActionClickListener
import app.subscribe.ui.SecondaryClickListener
import app.ui.binding.AboutActivityBinding
import base.BaseActivity
import com.product.base.ui.WebViewActivity

class AboutActivity : BaseActivity() {
    private lateinit var binding: AboutActivityBinding
    var clickCount: Int = 0
    override fun createContentView(): View {
        binding = AboutActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.toolbar.apply {
            applyStatusBarHeight()
            setBackBtnImage(R.drawable.nav_back)
            setTitle(getString(R.string.pzsjd_wzc))
            setTitleTypeFace(Typeface.DEFAULT_BOLD)
        }
        binding.checkUpdateRow.setOnClickListener(ActionClickListener(2, this))
        binding.contactRow.setOnClickListener(SecondaryClickListener(2, this))
        binding.versionText.apply {
            text = "V1.0.1"
            setOnClickListener(SwitchClickListener(2, this@AboutActivity))
        }
        val privacyText = getString(R.string.pzsjdk_app_w_p_p_u)
        val termUserText = getString(R.string.pzsjdk_app_w_u_a_u)
        // The two labels are put into the format string, and the spans below are placed by
        // position in this result, not in the template.
        val spans = getString(R.string.pzsjd_wzc_faproz_dfjsfaodfasd, privacyText, termUserText)
        val builder = SpannableString(spans)
        // This span covers indices 0 to privacyText.length, so it matches the privacy label only
        // when the format places that label first.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.WebViewLauncher.startWithTitleRes(this@AboutActivity, R.string.pzsjdk_app_w_p_p_u,"https://policy.example/syxjpzsjdk/privacy_policy.html")
            }

            // Not calling super skips the default underline and link colour, so the text gets a
            // fixed colour and no shadow instead.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.color_00A8F9)
                ds.clearShadowLayer()
            }
        }, 0, privacyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // indexOf returns the first occurrence, or -1 if the label is absent, which would make
        // setSpan throw. For example, a label of length 5 found at index 9 gives the span [9, 14).
        val start = spans.indexOf(termUserText)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.WebViewLauncher.startWithTitleRes(this@AboutActivity, R.string.pzsjdk_app_w_u_a_u,"https://policy.example/syxjpzsjdk/user_agreement.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.color_00A8F9)
                ds.clearShadowLayer()
            }
        }, start, start + termUserText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.policyText.text = builder
        // Without LinkMovementMethod the TextView ignores taps on ClickableSpan ranges.
        binding.policyText.movementMethod = LinkMovementMethod.getInstance()

        val policySpans = SpannableString(getString(R.string.pzsjdk_app_f_n))
        // The span covers the whole footer string, and WebViewActivity.start is given an empty
        // title.
        policySpans.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(this@AboutActivity, "https://beian.miit.gov.cn", "")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.color_00A8F9)
                ds.clearShadowLayer()
            }
        }, 0, policySpans.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.footerText.text = policySpans
        binding.footerText.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {

        const val DEFAULT_CODE: Int = 0
    }
}
