/*
 * Builds the login screen shown when SMS login is not offered. It inflates the layout, shows only
 * the alternative login buttons whose PhoneLoginHelper flag pairs are enabled, and wires each
 * button to its click action. Theme attributes from PhoneLoginHelper.mPhoneStyleRes can override
 * the close icon, the title, the checkbox image and the agreement text style. The agreement line
 * gets two spans, one for the privacy policy and one for the user agreement, and each opens
 * PhoneLoginWebClientActivity. The checkbox state lives in privacyChecked and is copied to
 * PhoneLoginHelper.smsPrivacyState whenever setupLayout runs.
 */
package com.callaren.phonelogin.page.fragment

import android.content.res.TypedArray
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.Bean
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

import phonelogin.ui.OtherLoginClick as AliLoginClickAction
import phonelogin.ui.ClickHandler
import phonelogin.ui.SmsLoginClickHandler as HonorLoginClickAction
import phonelogin.ui.LoginLogger
import phonelogin.ui.NoSmsBackCallback
import phonelogin.ui.NoSmsCloseAction
import phonelogin.ui.PhoneLoginBinding
import phonelogin.ui.PrivacyClickListener2 as PrivacyClickSpan
import phonelogin.ui.ProtocolClickListener2
import phonelogin.ui.SmsLoginClickAction2 as WeiXinLoginClickAction

import app.subscribe.ui2.CommonUtils
import app.subscribe.ui2.PhoneLoginCallbackLambda

class PlNoSmsFrag : Fragment(), Bean {
    /**
     * Set in onCreateView. Later calls go through ?. on this field, so they do nothing when no
     * view has been bound.
     */
    var binding: PhoneLoginBinding? = null

    /**
     * Whether the agreement checkbox is ticked. It is reset to false in onDestroy, and setupLayout
     * pushes it to both the checkbox and PhoneLoginHelper.
     */
    var privacyChecked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.pl_frag_no_sms, container, false)
        val binding = PhoneLoginBinding.bind(rootView)
        this.binding = binding
        return rootView
    }

    override fun onDestroy() {
        privacyChecked = false
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoginLogger.logError("PhoneLoginHelper", "initView")
        try {
            // The callback is tied to viewLifecycleOwner, so it is removed when the view is
            // destroyed. Any failure here is swallowed so the rest of the screen still gets built.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                NoSmsBackCallback(this)
            )
        } catch (e: Exception) {
        }
        // The second value of each pair decides visibility. GONE also removes the button's space
        // from the layout.
        binding?.llGoHwLogin?.visibility = if (PhoneLoginHelper.mHuaweiBtnPair.second) View.VISIBLE else View.GONE
        binding?.llGoAliLogin?.visibility =
            if (PhoneLoginHelper.mAliBtnPair.second) View.VISIBLE else View.GONE
        binding?.llGoWxLogin?.visibility =
            if (PhoneLoginHelper.mWeiXinBtnPair.second) View.VISIBLE else View.GONE
        binding?.llGoHonorLogin?.visibility =
            if (PhoneLoginHelper.mHonorBtnPair.second) View.VISIBLE else View.GONE
        // The Huawei button gets a PhoneLoginCallbackLambda built with 2 and this fragment. The
        // other three buttons share action objects that do not receive the fragment.
        binding?.llGoHwLogin?.let { CommonUtils.setOnClickAction(it, PhoneLoginCallbackLambda(2, this)) }
        binding?.llGoHonorLogin?.let { CommonUtils.setOnClickAction(it, HonorLoginClickAction) }
        binding?.llGoAliLogin?.let { CommonUtils.setOnClickAction(it, AliLoginClickAction) }
        binding?.llGoWxLogin?.let { CommonUtils.setOnClickAction(it, WeiXinLoginClickAction) }
        // If obtaining the attributes fails, this is null and every read below keeps the layout
        // defaults. The array is recycled only after all reads, including those in
        // setupAgreementText.
        val tempTypedArray = try {
            requireContext().obtainStyledAttributes(PhoneLoginHelper.mPhoneStyleRes, R.styleable.PhonePage)
        } catch (e: Exception) {
            null
        }
        binding?.let { mBinding ->
            val closeIcon = tempTypedArray?.getDrawable(R.styleable.PhonePage_pn_back_icon)
            closeIcon?.let {
                mBinding.close.setImageDrawable(closeIcon)
            }
            val titleName = tempTypedArray?.getString(R.styleable.PhonePage_pn_no_sms_title_name) ?: ""
            if (titleName.isNotBlank()) {
                mBinding.tvTitle.text = titleName
            }

            val tvTitleColor = tempTypedArray?.getColorStateList(R.styleable.PhonePage_pn_title_color)
            if (tvTitleColor != null) {
                mBinding.tvTitle.setTextColor(tvTitleColor)
            }
            CommonUtils.setOnClickAction(mBinding.close, NoSmsCloseAction(this))
            val selImgState = tempTypedArray?.getDrawable(R.styleable.PhonePage_pn_sel_img_state)
            selImgState?.let { mBinding.multipleIvAgree.setImageDrawable(it) }
            // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX. The
            // default is 12dp converted to pixels. With no typed array, the text size stays
            // unchanged.
            val dealTextSize = tempTypedArray?.getDimension(R.styleable.PhonePage_pn_deal_text_size, CommonUtils.dpToPx(12f).toFloat())
            dealTextSize?.let { mBinding.agreeInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            val dealCustomColor = tempTypedArray?.getColorStateList(R.styleable.PhonePage_pn_deal_text_custom_color)
            dealCustomColor?.let { mBinding.agreeInfo.setTextColor(it) }
            // If a bracketed name is not found in the formatted string, indexOf returns -1 and
            // setSpan throws. The catch then leaves the layout's own text in place.
            try {
                setupAgreementText(mBinding, tempTypedArray)
            } catch (e: Exception) {
            }
            // This runs inside binding?.let, so it is reached only when a binding exists.
            setupLayout()
        }
        tempTypedArray?.recycle()
    }

    fun setupLayout() {
        // The checkbox and the helper state are synced from privacyChecked before the click
        // handler is attached.
        this.binding?.multipleIvAgree?.isSelected = privacyChecked
        PhoneLoginHelper.smsPrivacyState = privacyChecked

        binding?.multipleIvAgree?.let { CommonUtils.setOnClickAction(it, ClickHandler(0, this)) }
        // Tablets listen for window insets on the root view. Phones remove any earlier keyboard
        // listener first, so repeated calls do not stack listeners.
        if (CommonUtils.isTablet(requireContext())) {
            binding?.let { mBinding ->
                ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { view, insets ->
                    handleImeInsets(view, insets)
                }
            }
        } else {
            CommonUtils.removeKeyboardListener(requireActivity().window)
            CommonUtils.addKeyboardListener(requireActivity().window) { keyboardHeight ->
                val currentBinding = binding
            }
        }
    }

    private fun handleImeInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        }
        return insets
    }

    fun setupAgreementText(binding: PhoneLoginBinding, typedArray: TypedArray?) {
        // If the attribute is missing, the string resource is used. If it is present but blank,
        // the same resource is used.
        var privacyText =
            typedArray?.getString(R.styleable.PhonePage_pn_privacy_policy_text) ?: getString(R.string.str_pl_privacy_policy)
        if (privacyText.isBlank()) {
            privacyText = requireActivity().getString(R.string.str_pl_privacy_policy)
        }
        val privacyUrl = typedArray?.getString(R.styleable.PhonePage_pn_privacy_policy_url)
        val userAgreementUrl = typedArray?.getString(R.styleable.PhonePage_pn_user_agreement_url)
        var protocolText =
            typedArray?.getString(R.styleable.PhonePage_pn_user_agreement_text) ?: getString(R.string.str_pl_str_protocol)
        if (protocolText.isBlank()) {
            protocolText = requireActivity().getString(R.string.str_pl_str_protocol)
        }
        // The inner default applies when the attribute is absent. The outer ?: covers a null typed
        // array.
        val highlightColor = typedArray?.getColor(
            R.styleable.PhonePage_pn_deal_text_url_area_color,
            ContextCompat.getColor(requireContext(), R.color.color_2782FF)
        ) ?: ContextCompat.getColor(requireContext(), R.color.color_2782FF)
        // Each name is wrapped in 《》 before formatting. For example, "Privacy" becomes
        // "《Privacy》", 9 characters, and its span covers ruleIndex to ruleIndex + 9.
        val firstRaw =
        requireActivity().getString(R.string.str_pl_code_verify_user_info,"${"《" + privacyText!!+ '》'}","${"《" + protocolText!!+ '》'}")
        val agreementText = SpannableString(firstRaw)
        val ruleIndex = firstRaw.indexOf("《" + privacyText!!+ '》')
        // indexOf finds the first match. If both names are equal, both spans start at the same
        // place.
        val ruleIndex2 = firstRaw.indexOf("《" + protocolText!!+ '》')
        agreementText.setSpan(
            PrivacyClickSpan(highlightColor, this, privacyText, privacyUrl),
            ruleIndex,
            ruleIndex + ("《" + privacyText!!+ '》').length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        agreementText.setSpan(
            ProtocolClickListener2(highlightColor, this, protocolText!!, userAgreementUrl),
            ruleIndex2,
            ruleIndex2 + ("《" + protocolText!!+ '》').length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.agreeInfo.text = agreementText
        // Taps reach the spans only when a movement method is set. The transparent highlight hides
        // the tap background.
        binding.agreeInfo.movementMethod = LinkMovementMethod.getInstance()
        binding.agreeInfo.highlightColor = Color.TRANSPARENT
    }

    /**
     * Opens the web page with the URL from PhoneLoginHelper.mProtocolParams.privacyProtocolUrl and
     * the given text as the title.
     */
    fun clickPrivacy(text: String, privacyPolicyUrl: String?) {
        val bundle = Bundle().apply {
            putString("url", PhoneLoginHelper.mProtocolParams.privacyProtocolUrl)
            putString("title", text)
        }
        PhoneLoginWebClientActivity.startWebActivity(requireActivity(), bundle)
    }

    /**
     * Opens the web page with the URL from PhoneLoginHelper.mProtocolParams.userProtocolUrl and
     * the given text as the title.
     */
    fun clickProtocol(text: String, userAgreeUrl: String?) {
        val bundle = Bundle().apply {
            putString("url", PhoneLoginHelper.mProtocolParams.userProtocolUrl)
            putString("title", text)
        }
        PhoneLoginWebClientActivity.startWebActivity(requireActivity(), bundle)
    }
}
