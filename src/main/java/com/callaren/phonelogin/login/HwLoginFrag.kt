/*
 * Builds a one-tap login screen whose look comes from the style resource in
 * PhoneLoginHelper.mLoginPageRes and whose login action goes to a PhoneLoginCallback. When the
 * view is created, initView applies the styled attributes and builds the clickable agreement text,
 * then initClick wires the buttons. The selected state of tvLoginBottomInfo is the only record of
 * whether the user accepted the agreements. A login tap either starts login directly or first
 * shows a warning dialog. The agreement links open a web page through CommonUtils with a "url" and
 * "title" bundle.
 */
package com.callaren.phonelogin.login

import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.Bean

import app.callback.PhoneLoginCallback
import app.subscribe.ui2.CommonUtils
import app.subscribe.ui2.doOnMultiClick

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import phonelogin.ui.FragHwLoginBinding
import phonelogin.ui.LoginWarnDialog
import app.subscribe.ui2.ColoredClickableSpan as ThrottledClickListener

class HwLoginFrag : Fragment(), Bean {

    /**
     * Non-null only between onCreateView and onDestroyView, so every use goes through a safe call
     * and does nothing when no view exists.
     */
    private var mBinding: FragHwLoginBinding? = null
    /**
     * Kept only in this field and not in the fragment arguments, so a fragment recreated by the
     * system has no callback until setLoginCallback is called again.
     */
    private var mCallback: PhoneLoginCallback? = null

    // 设置统一一键登录回调函数
    fun setLoginCallback(callback: PhoneLoginCallback?){
        this.mCallback = callback
    }

    private fun initClick() {
        mBinding?.apply {
            back.doOnMultiClick {
                try {
                    // 结束当前页面
                    this@HwLoginFrag.requireActivity().finish()
                }catch (_: Exception){}
            }

            llHwLogin.doOnMultiClick {
                //检查是否勾选协议框，点击即跳转到登录

                parseClickLogin()

            }

            // Tapping the agreement line toggles its selected state, which parseClickLogin reads
            // as the consent flag.
            tvLoginBottomInfo.doOnMultiClick {
                val isChecked = tvLoginBottomInfo.isSelected
                tvLoginBottomInfo.isSelected = !isChecked
            }
        }
    }

    private fun initView() {
        mBinding?.apply {

            // If the style cannot be read, a stays null and every attribute step below is skipped,
            // so the layout's own values remain.
            val a: TypedArray? = try {
                requireContext().obtainStyledAttributes(
                    PhoneLoginHelper.mLoginPageRes,
                    R.styleable.HwLoginPage
                )
            } catch (_: Exception) {
                null
            }

            a?.getDrawable(R.styleable.HwLoginPage_pn_back_icon)?.let {
                back.setImageDrawable(it)
            }

            a?.getDrawable(R.styleable.HwLoginPage_pn_page_logo)?.let {
                ivAppLaunch.setImageDrawable(it)
            }

            a?.getString(R.styleable.HwLoginPage_pn_title_name)?.let {
                if (it.isNotBlank()) {
                    tvPageName.text = it
                }
            }

            a?.getColorStateList(R.styleable.HwLoginPage_pn_title_color)?.let {
                tvPageName.setTextColor(it)
            }

            // getDimension returns pixels, either from the attribute or from the 20dp default
            // converted by dpToPx, so the size is set in COMPLEX_UNIT_PX to avoid scaling it
            // again.
            a?.getDimension(R.styleable.HwLoginPage_pn_title_size,CommonUtils.dpToPx(20f).toFloat())?.let {
                tvPageName.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
            }

            a?.getString(R.styleable.HwLoginPage_pn_button_text)?.let {
                if (it.isNotBlank()) {
                    tvBtnName.text = it
                }
            }

            a?.getDimension(R.styleable.HwLoginPage_pn_button_text_size,CommonUtils.dpToPx(16f).toFloat())?.let {
                tvBtnName.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
            }

            a?.getColorStateList(R.styleable.HwLoginPage_pn_button_text_color)?.let {
                tvBtnName.setTextColor(it)
            }

            a?.getDrawable(R.styleable.HwLoginPage_pn_button_bg)?.let {
                llHwLogin.background = it
            }

            a?.getDrawable(R.styleable.HwLoginPage_pn_button_logo).let {
                ivLoginIcon.setImageDrawable(it)
            }

            a?.getDrawable(R.styleable.HwLoginPage_pn_sel_img_state)?.let {
                setCompoundDrawable(this, it)
            }

            a?.getDimension(R.styleable.HwLoginPage_pn_deal_text_size,CommonUtils.dpToPx(12f).toFloat())?.let {
                tvLoginBottomInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
            }

            a?.getColorStateList(R.styleable.HwLoginPage_pn_deal_text_custom_color)?.let {
                tvLoginBottomInfo.setTextColor(it)
            }


            // parseUserAgree can throw, for example when setSpan gets an index of -1; catching
            // here leaves the layout's default agreement text in place.
            try {
                parseUserAgree(this, a)
            }catch (_: Exception){}

        }

    }


    /**
     * With no binding nothing happens. When unchecked, a dialog asks for consent first. When
     * checked, login starts at once.
     */
    private fun parseClickLogin() {
        //检测是否 同意协议
        val tvLoginBottomInfoState = mBinding?.tvLoginBottomInfo
        if (tvLoginBottomInfoState?.isSelected == false) {
            try {
                //弹窗 是否同意协议
                LoginWarnDialog(requireContext()).apply {
                    // Runs when the dialog calls it. It marks the agreement as accepted before
                    // starting login, so a later tap skips the dialog.
                    dismissCallback = {
                        //回调同意
                        mBinding?.tvLoginBottomInfo?.isSelected = true
                        mCallback?.onOneKeyLoginStart()

                    }
                    show()
                }
            } catch (_: Exception) {
            }
        } else if (tvLoginBottomInfoState != null) {
            mCallback?.onOneKeyLoginStart()
        }
    }

    /**
     * Fills the agreement line with two clickable titles taken from the style, falling back to
     * string resources. It also sets the link colour and the movement method that makes the spans
     * respond to taps.
     */
    private fun parseUserAgree(bind: FragHwLoginBinding, ta: TypedArray?) {
        val default_privacy_policy_text =
            ta?.getString(R.styleable.HwLoginPage_pn_privacy_policy_text)
                ?: getString(R.string.str_pl_privacy_policy)

        // Covers an attribute that is present but blank, such as " ", which the elvis fallback
        // above does not catch because it is not null.
        val default_privacy_policyText =
            default_privacy_policy_text.ifBlank { requireActivity().getString(R.string.str_pl_privacy_policy) }

        val default_privacy_policy_url =
            ta?.getString(R.styleable.HwLoginPage_pn_privacy_policy_url)

        val default_user_agreement_url =
            ta?.getString(R.styleable.HwLoginPage_pn_user_agreement_url)
        val default_user_agreement_text =
            ta?.getString(R.styleable.HwLoginPage_pn_user_agreement_text)
                ?: getString(R.string.str_pl_str_protocol)
        val default_user_agreementText =
            default_user_agreement_text.ifBlank { requireActivity().getString(R.string.str_pl_str_protocol) }


        val highlight_colorDef = ContextCompat.getColor(requireContext(), R.color.color_009EFF)
        // A null TypedArray yields null here, so the elvis falls back to the color_009EFF resource
        // as well.
        val highlight_color =
            ta?.getColor(R.styleable.HwLoginPage_pn_deal_text_url_area_color, highlight_colorDef)
                ?: highlight_colorDef


        // Each title is wrapped in 《》 so that the same bracketed string can be located inside the
        // formatted sentence.
        val privacy = "《$default_privacy_policyText》"
        val protocol = "《$default_user_agreementText》"
        val str = requireActivity().getString(
            R.string.str_pl_code_verify_user_info,
            privacy,
            protocol
        )

        var spannable = SpannableString(str)

        // indexOf finds the first match. If both titles are identical, both spans start at the
        // same index, and only one link can receive the tap.
        val privacyPolicyStartIndex = str.indexOf(privacy)
        val userAgreementStartIndex = str.indexOf(protocol)

        val privacyPolicyClickListener = object : ThrottledClickListener(highlight_color) {
            override fun onClick(v: View) {
                try {
                    clickPrivacy(default_privacy_policyText, default_privacy_policy_url)
                } catch (_: Exception) {
                }
            }
        }
        val checkAgreeClickListener = object : ThrottledClickListener(highlight_color) {
            override fun onClick(v: View) {
                try {
                    clickProtocol(default_user_agreementText, default_user_agreement_url)
                } catch (_: Exception) {
                }
            }
        }

        // The end index is the start plus the bracketed length. For example, a start of 5 and the
        // text "《A》" (length 3) covers indices 5 to 8, exclusive.
        spannable.setSpan(
            privacyPolicyClickListener,
            privacyPolicyStartIndex,
            privacyPolicyStartIndex + privacy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            checkAgreeClickListener,
            userAgreementStartIndex,
            userAgreementStartIndex + protocol.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        bind.tvLoginBottomInfo.text = spannable
        // Without LinkMovementMethod the clickable spans would not receive taps.
        bind.tvLoginBottomInfo.movementMethod = LinkMovementMethod.getInstance()
        // Removes the tint that the TextView would otherwise draw over a tapped link.
        bind.tvLoginBottomInfo.highlightColor = Color.TRANSPARENT
    }

    private fun setCompoundDrawable(bind: FragHwLoginBinding, selStateDrawable: Drawable) {
        val drawable = selStateDrawable
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to its
        // intrinsic size.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        bind.tvLoginBottomInfo.setCompoundDrawables(drawable, null, null, null)
    }

    private fun startWebClientActivity(bundle: Bundle) {
        CommonUtils.startWebActivity(
            requireActivity(),
            bundle,
        )
    }

    //隐私
    fun clickPrivacy(text: String, privacyPolicyUrl: String?) {
        val bundle = Bundle()
        // The URL comes from PhoneLoginHelper.mProtocolParams, not from the privacyPolicyUrl
        // argument.
        bundle.putString("url", PhoneLoginHelper.mProtocolParams.privacyProtocolUrl)
        bundle.putString("title", text)
        startWebClientActivity(bundle)
    }

    //协议
    fun clickProtocol(text: String, userAgreeUrl: String?) {
        val bundle = Bundle()
        // The URL comes from PhoneLoginHelper.mProtocolParams, not from the userAgreeUrl argument.
        bundle.putString("url", PhoneLoginHelper.mProtocolParams.userProtocolUrl)
        bundle.putString("title", text)
        startWebClientActivity(bundle)
    }





    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated and then bound, so mBinding is set before onViewCreated calls
        // initView and initClick.
        val view = inflater.inflate(R.layout.frag_hw_login, container, false)
        mBinding = FragHwLoginBinding.bind(view)
        return mBinding!!.root
    }


    override fun onDestroyView() {
        // Releases the view hierarchy. Any callback that fires after this, such as the dialog's,
        // finds a null binding and skips its view changes.
        mBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView runs first because it replaces the agreement text, and initClick then attaches
        // the handlers to the final views.
        initView()
        initClick()
    }

    @Keep
    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(callback: PhoneLoginCallback? = null): HwLoginFrag {
            val fragment = HwLoginFrag()
            fragment.setLoginCallback(callback)
            return fragment
        }
    }
}
