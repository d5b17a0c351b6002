/*
 * Shows and runs the phone-number entry screen of the login flow. onCreateView inflates
 * PhoneInputBinding into the nullable binding field, and every later step reaches the views
 * through it. onViewCreated then applies the style attributes from
 * PhoneLoginHelper.mPhoneStyleRes, shows or hides the third-party login buttons, and wires the
 * input filter, the text watcher and the click actions. It also builds the clickable agreement
 * text and restores the privacy checkbox. setupPrivacyAndInsets moves the input area upward when
 * the soft keyboard would cover the next button. On tablets, updateAreaLayout sizes the input area
 * from areaHeight and bottomHeight, which stay zero until they are measured.
 */
package com.callaren.phonelogin.page.fragment

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment

import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.Bean

import app.subscribe.ui2.DialogClickAction
import app.subscribe.ui2.PhoneLoginAction
import app.subscribe.ui2.CommonUtils.addKeyboardListener
import app.subscribe.ui2.CommonUtils.isTablet
import app.subscribe.ui2.CommonUtils.removeKeyboardListener
import app.subscribe.ui2.setOnClickAction
import app.subscribe.ui2.CommonUtils.startWebActivity
import app.subscribe.ui2.toDp
import app.subscribe.ui2.toPhoneEntry

import kotlinx.coroutines.launch

import phonelogin.ui.ClickHandler
import phonelogin.ui.LoadingDialog
import phonelogin.ui.LoginLogger
import phonelogin.ui.NetworkState
import phonelogin.ui.PhoneInputBackCallback
import phonelogin.ui.PhoneInputBinding
import phonelogin.ui.PhoneInputLayoutListener
import phonelogin.ui.PhoneInputWatcher
import phonelogin.ui.PhoneNextClickAction
import phonelogin.ui.PhoneVerifyBlock
import phonelogin.ui.PrivacyCheckListener
import phonelogin.ui.PrivacyClickListener
import phonelogin.ui.SmsLoginClickAction
import phonelogin.ui.SmsLoginClickHandler
import phonelogin.ui.ProtocolClickListener3 as UserAgreementClickListener
import phonelogin.ui.SmsLoginClickAction2 as WeixinLoginClickAction
import phonelogin.ui.WhitespaceInputFilter

class PlPhoneInputFrag : Fragment(),Bean {

    //-----------view变量------------
    @JvmField
    var  binding:PhoneInputBinding?=null

    /**
     * Kept in a field so onDestroyView can remove the same instance that onViewCreated added.
     */
    @JvmField
    var  phoneTextWatcher:PhoneInputWatcher?=null

    //----------加载框------
    @JvmField
    var loadingDialog: LoadingDialog? = null

    //-----------上次选择的隐私状态------------
    @JvmField
    var smsPrivacyChecked :Boolean = false

    //---------高度------------

    //输入区域的高度
    @JvmField
    var  areaHeight = 0
    //底部区域的高度
    @JvmField
    var  bottomHeight = 0

    //跳转到验证码页面
    fun goToVerifyPage() {
        // Gives an empty string when the binding or its text is null; trim drops leading and
        // trailing spaces.
        val phone = binding?.etInputPhone?.text?.toString()?.trim() ?: ""
        LoginLogger.log("PhoneLoginHelper", "phone-phone:$phone")
        val entry = toPhoneEntry(phone)
        LoginLogger.log("PhoneLoginHelper", "phone-entry:\n$entry\n")
        // Casts NetworkState.lazyValue.value and only logs network availability; it does not stop
        // the launch below.
        LoginLogger.log("PhoneLoginHelper", "netState:${(NetworkState.lazyValue.value as NetworkState).networkAvailable}")
        // Launching in the fragment's lifecycleScope cancels the verify block when the fragment
        // lifecycle is destroyed.
        lifecycleScope.launch(block = PhoneVerifyBlock(this, entry, phone, null))
    }

    fun hideLoading() {
        PhoneLoginHelper.mLoadDialogCallback
        loadingDialog?.dismiss()
        // Clearing the field makes the next showLoading build a new dialog instead of reusing the
        // dismissed one.
        loadingDialog = null
    }

    fun showLoading() {
        // requireActivity throws when the fragment is not attached; the empty catch turns that
        // case, and any failure in show, into a silent no-op.
        try {
            val act = requireActivity()
            PhoneLoginHelper.mLoadDialogCallback
            // Reuses an existing dialog, so repeated calls show one dialog rather than stacking
            // several.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(act)
            }
            loadingDialog?.show()
        } catch (e: Exception) {
        }
    }

    /**
     * In the shown code this runs only on tablets, and only after both areaHeight and bottomHeight
     * are nonzero.
     */
    fun adjustPhoneLayoutHeight(){
        //28dp, 200dp, 458dp
        val activity = requireActivity()
        val displayMetrics = DisplayMetrics()
        val wm =
            activity.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Fills displayMetrics from the default display; heightPixels below is the full display
        // height in pixels.
        wm.defaultDisplay?.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        //获取屏幕的高度
        val h0 = 28f.toDp
        val h1 = 458f.toDp
        val h2 = 200f.toDp
        // The space the content needs: the measured input area, the bottom area and the h0 margin
        // added together.
        val tBottomHeight = areaHeight+bottomHeight+h0
        binding?.let {bind->
            val otpView = bind.viewHolder
            val otpCsBottomRoot = bind.llPhoneParent
            // On a display taller than h1, the parent gets the fixed h1 and the holder the fixed
            // h2. Otherwise the parent shrinks to tBottomHeight and the holder takes half of it.
            // For example, with areaHeight 600, bottomHeight 200 and h0 56, the parent is 856 and
            // the holder 428.
            if (screenHeight> h1) {
                otpCsBottomRoot.layoutParams.height = h1
                // Assigning layoutParams back calls requestLayout; changing height on the existing
                // object alone would not trigger a relayout.
                otpCsBottomRoot.layoutParams = otpCsBottomRoot.layoutParams
                otpView.layoutParams.height = h2
                otpView.layoutParams = otpView.layoutParams
            } else {
                otpCsBottomRoot.layoutParams.height = tBottomHeight
                otpCsBottomRoot.layoutParams = otpCsBottomRoot.layoutParams
                otpView.layoutParams.height = (tBottomHeight / 2f).toInt()
                otpView.layoutParams = otpView.layoutParams

            }
        }
    }

    //软键盘弹出时，按钮被遮挡则上移整个输入区域
    fun onImeHeightChanged(bind: PhoneInputBinding, imeHeight: Int) {
        LoginLogger.log("PhoneLoginHelper", "phone-k-height:$imeHeight")
        val rootHeight = bind.root.height
        val location = IntArray(2)
        val btn = bind.btnGetPhone
        // location[1] becomes the button's top in window coordinates, which already includes any
        // current translation.
        btn.getLocationInWindow(location)
        val btnHeight = btn.height
        LoginLogger.log("PhoneLoginHelper", "phone-rootHeight:$rootHeight -- btnHeight:$btnHeight")
        LoginLogger.log("PhoneLoginHelper", "phone-btn-top:${location[1]}")
        val phoneParent = bind.llPhoneParent
        if (imeHeight > 0) {
            val visibleHeight = rootHeight - imeHeight
            // The button's bottom edge in window coordinates, compared with the part of the root
            // the keyboard leaves uncovered.
            val btnDistance = btnHeight + location[1]
            LoginLogger.log("PhoneLoginHelper", "phone-kHeight:$visibleHeight -- btnDistance:$btnDistance")
            // Example: root 2000 and keyboard 800 leave 1200 visible; a button top of 1150 with
            // height 120 gives 1270, so the area moves up 70. When the button already fits, the
            // current translation is kept.
            if (btnDistance > visibleHeight) {
                phoneParent.translationY = -(btnDistance - visibleHeight).toFloat()
            }
        } else {
            // A keyboard height of zero means it has closed, so the area goes back to its laid-out
            // position.
            phoneParent.translationY = 0f
        }
    }

    //设置协议文字
    fun setupAgreementText(bind:PhoneInputBinding,array: TypedArray?){
        //---------协议文字-----------------
        //隐私条款
        var testPrivacyNames = array?.getString(com.callaren.phonelogin.R.styleable.PhonePage_pn_privacy_policy_text)
        // Fallback chain: a missing attribute uses the fragment's string resource, and a blank
        // value uses the same resource again through the activity.
        testPrivacyNames = testPrivacyNames ?: getString(com.callaren.phonelogin.R.string.str_pl_privacy_policy)
        testPrivacyNames = if (testPrivacyNames.isBlank()){
            requireActivity().getString(com.callaren.phonelogin.R.string.str_pl_privacy_policy)
        }else testPrivacyNames
        val prNameUrl = array?.getString(com.callaren.phonelogin.R.styleable.PhonePage_pn_privacy_policy_url)
        //用户协议
        val haNameUrl = array?.getString(com.callaren.phonelogin.R.styleable.PhonePage_pn_user_agreement_url)
        var testUserAgreeNames= array?.getString(com.callaren.phonelogin.R.styleable.PhonePage_pn_user_agreement_text)
        testUserAgreeNames = testUserAgreeNames ?: getString(com.callaren.phonelogin.R.string.str_pl_str_protocol)
        testUserAgreeNames = if (testUserAgreeNames.isBlank()){
            requireActivity().getString(com.callaren.phonelogin.R.string.str_pl_str_protocol)
        }else testUserAgreeNames
        //协议点击区域颜色
        val agrColor = array?.getColor(com.callaren.phonelogin.R.styleable.PhonePage_pn_deal_text_url_area_color,
            ContextCompat.getColor(requireContext(), com.callaren.phonelogin.R.color.color_2782FF)
        ) ?: ContextCompat.getColor(requireContext(), com.callaren.phonelogin.R.color.color_2782FF)
        //--------------------
        val privacy = "《$testPrivacyNames》"
        val protocol = "《$testUserAgreeNames》"
        // The format string takes the two bracketed names as its two arguments; the spans below
        // are placed by finding those names in the result.
        val text = requireActivity().getString(com.callaren.phonelogin.R.string.str_pl_code_verify_user_info, privacy, protocol)
        val spannable = SpannableString(text)
        // indexOf returns the first match; if the formatted text lacks a name it returns -1,
        // setSpan throws, and the caller's try block absorbs the exception.
        val regTxt1 = text.indexOf(privacy)
        val regTxt2 = text.indexOf(protocol)
        // Each listener receives the color, this fragment, the display name and the URL from the
        // attributes.
        val agrMsg1Click = PrivacyClickListener(agrColor,this,testPrivacyNames,prNameUrl)
        val agrMsg2Click = UserAgreementClickListener(agrColor,this,testUserAgreeNames,haNameUrl)
        spannable.setSpan(agrMsg1Click, regTxt1, regTxt1+  privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(agrMsg2Click, regTxt2, regTxt2 + protocol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        bind.agreeInfo.text = spannable
        val localTextView = bind.agreeInfo
        // LinkMovementMethod sends taps on the text to the clickable spans; without it the
        // agreement names do not respond.
        localTextView.movementMethod = LinkMovementMethod.getInstance()
        // Hides the highlight that LinkMovementMethod would otherwise draw over a tapped span.
        localTextView.highlightColor = Color.TRANSPARENT
    }

    //设置隐私状态
    //软件盘的处理
    fun setupPrivacyAndInsets(){
        // Restores the last privacy choice on the checkbox and copies it into
        // PhoneLoginHelper.smsPrivacyState, keeping the two in step.
        binding?.multipleIvAgree?.isSelected = smsPrivacyChecked
        PhoneLoginHelper.smsPrivacyState = smsPrivacyChecked
        //-----------隐私选中状态--------------------
        binding?.multipleIvAgree?.let {
            val listener = PrivacyCheckListener(this)
            // The listener receives this fragment, so it can act on the fragment's fields when the
            // checkbox is tapped.
            it.setOnClickAction(listener)
        }

        //-------------处理大屏和小屏的软键盘问题------------------------
        val isTablet = isTablet(requireContext())
        // Tablets follow window insets on the root view; other devices use the keyboard listener
        // attached to the activity window.
        if (isTablet) {
            binding?.let { bind ->
                //根据软键盘的高度处理遮挡问题
                ViewCompat.setOnApplyWindowInsetsListener(bind.root) { _, windowInsets ->
                    val imeHeight = if (windowInsets.isVisible(WindowInsetsCompat.Type.ime())) {
                        // 软键盘打开时的处理
                        val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
                        // The bottom IME inset is the keyboard height in pixels, and it is passed
                        // straight to onImeHeightChanged.
                        val keyboardHeight = imeInsets.bottom
                        keyboardHeight
                    } else {
                        // 软键盘关闭时的处理
                        0
                    }
                    onImeHeightChanged(bind, imeHeight)
                    // Returning the insets unchanged leaves them available to the child views.
                    windowInsets
                }
            }

        }
        else {
            //---------监听软键盘的高度------------
            removeKeyboardListener(requireActivity().window)
            // The callback reads binding each time it runs and does nothing while binding is null.
            addKeyboardListener(requireActivity().window) { keyboardHeight ->
                binding?.let { onImeHeightChanged(it, keyboardHeight) }
            }

        }
    }

    //更新区域布局
    fun updateAreaLayout(){
        // On devices that are not tablets, this method does nothing.
        val isTablet = isTablet(requireContext())
        if (isTablet) {
            LoginLogger.log("PhoneLoginHelper", "mAreaH:$areaHeight - mBottomH:$bottomHeight")
            // A zero height means the area has not been measured yet; the else branch waits for a
            // layout pass instead of sizing with zeros.
            if (areaHeight != 0 && bottomHeight != 0) {
                LoginLogger.log("PhoneLoginHelper", "changeAreaH")
                adjustPhoneLayoutHeight()
            } else {
                binding?.let {
                    val otpRootView = it.llInputPhoneArea
                    val bottomLayoutListener = PhoneInputLayoutListener(this,it)
                    // Global layout listeners fire on every layout pass of this tree until they
                    // are removed.
                    otpRootView.viewTreeObserver.addOnGlobalLayoutListener(bottomLayoutListener)
                }
            }
        }
    }

    /**
     * Opens the web activity with "url" taken from
     * PhoneLoginHelper.mProtocolParams.privacyProtocolUrl and "title" set to the shown privacy
     * name.
     */
    fun clickPrivacy(text: String,privacyPolicyUrl:String?) {
        val bundle = Bundle()
        bundle.putString("url",PhoneLoginHelper.mProtocolParams.privacyProtocolUrl)
        bundle.putString("title",text)
        startWebActivity(requireActivity(), bundle)
    }

    /**
     * Same as clickPrivacy, but "url" comes from userProtocolUrl.
     */
    fun clickProtocol(text: String,userAgreeUrl:String?) {
        val bundle = Bundle()
        bundle.putString("url",PhoneLoginHelper.mProtocolParams.userProtocolUrl)
        bundle.putString("title",text)
        startWebActivity(requireActivity(), bundle)
    }

    /**
     * Runs only when the activity handles configuration changes itself; it re-runs the tablet
     * sizing for the new screen size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateAreaLayout()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = PhoneInputBinding.inflate(inflater,container,false)
        return binding?.root
    }

    override fun onDestroy() {
        // The choice survives view recreation while the fragment instance lives, but it returns to
        // unchecked once the fragment is destroyed.
        smsPrivacyChecked = false
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Removes the watcher while the EditText still exists, so it no longer reacts to text
        // changes once the view is gone.
        binding?.etInputPhone?.removeTextChangedListener(phoneTextWatcher)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoginLogger.log("PhoneLoginHelper", "initView")
        //---------返回键处理------------------------
        try {
            val backPressedCallback = PhoneInputBackCallback(this)
            // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed;
            // any exception is swallowed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        } catch (e: Exception) {
        }
        //---------扩展参数-------------
        val navController = NavHostFragment.findNavController(this)
        // The cast is not nullable, so a missing "type_extra" argument or a non-Bundle default
        // throws here; nothing in this method catches it.
        val extras = navController.graph.arguments["type_extra"]?.defaultValue as Bundle
        extras.getBoolean("is_show_ali_login",false)
        //------显示华为按钮---------------------
        binding?.llGoHwLogin?.visibility = if (PhoneLoginHelper.mHuaweiBtnPair.second) View.VISIBLE else View.GONE
        //------阿里登录按钮---------------------
        binding?.llGoAliLogin?.visibility = if (PhoneLoginHelper.mAliBtnPair.second) View.VISIBLE else View.GONE
        //------微信登录按钮---------------------
        binding?.llGoWxLogin?.visibility = if (PhoneLoginHelper.mWeiXinBtnPair.second) View.VISIBLE else View.GONE
        binding?.llGoHonorLogin?.visibility = if (PhoneLoginHelper.mHonorBtnPair.second) View.VISIBLE else View.GONE
        //----------华为登录-----------------
        binding?.let {
            it.llGoHwLogin.setOnClickAction(DialogClickAction(this, 1))
        }
        //----------荣耀登录-----------------
        binding?.let {
            // These handlers are referenced without a constructor call and do not receive this
            // fragment or the binding.
            it.llGoHonorLogin.setOnClickAction(SmsLoginClickHandler)
        }
        //----------阿里登录-----------------
        binding?.let {
            it.llGoAliLogin.setOnClickAction(SmsLoginClickAction)
        }
        //----------微信登录-----------------
        binding?.let {
            it.llGoWxLogin.setOnClickAction(WeixinLoginClickAction)
        }

        //-------输入区域高度兼容处理---------
        updateAreaLayout()
        // 应用自定义属性
        val styleAttrs = try {
            // If the style resource cannot be resolved, styleAttrs is null and every lookup below
            // keeps the layout defaults.
            requireContext().obtainStyledAttributes(PhoneLoginHelper.mPhoneStyleRes, R.styleable.PhonePage)
        } catch (e: Exception) {
            null
        }

        // The whole styling and wiring block is skipped when binding is null, but styleAttrs is
        // still recycled afterward.
        binding?.let { bind ->
            //返回按钮
            val closeUi = styleAttrs?.getDrawable(com.callaren.phonelogin.R.styleable.PhonePage_pn_back_icon)

            bind.close.apply {
                // The layout's icon stays unless the style supplies one; the same holds for the
                // other drawables below.
                closeUi?.let {
                    setImageDrawable(it)
                }
            }
            //设置手机号输入页面标题名称
            val titleName = styleAttrs?.getString(com.callaren.phonelogin.R.styleable.PhonePage_pn_title_name)
            bind.tvTitle.apply {
                // Blank or missing strings leave the layout's text in place.
                if (!titleName.isNullOrBlank()){
                    text = titleName
                }
            }
            val titleNameColor = styleAttrs?.getColorStateList(com.callaren.phonelogin.R.styleable.PhonePage_pn_title_color)
            titleNameColor?.let {
                bind.tvTitle.setTextColor(it)
            }
            //设置手机号输入页面标题提示语
            val titleInfo = styleAttrs?.getString(com.callaren.phonelogin.R.styleable.PhonePage_pn_title_info_text)
            bind.tvPhoneInfo.apply {
                if (!titleInfo.isNullOrBlank()){
                    text = titleInfo
                }
            }
            val titleInfoColor = styleAttrs?.getColorStateList(com.callaren.phonelogin.R.styleable.PhonePage_pn_title_info_color)
            titleInfoColor?.let {
                bind.tvPhoneInfo.setTextColor(it)
            }

            //设置手机号前缀
            val testPrefix = styleAttrs?.getString(com.callaren.phonelogin.R.styleable.PhonePage_pn_phone_prefix_text)
            bind.tvPrefix.apply {
                if (!testPrefix.isNullOrBlank()){
                    text = testPrefix
                }
            }
            val prefixColor = styleAttrs?.getColorStateList(com.callaren.phonelogin.R.styleable.PhonePage_pn_phone_prefix_text_color)
            prefixColor?.let {
                bind.tvPrefix.setTextColor(it)
            }

            //设置输入框提示文字
            val testHint = styleAttrs?.getString(com.callaren.phonelogin.R.styleable.PhonePage_pn_input_text_hint_info)
            bind.etInputPhone.apply {
                if (!testHint.isNullOrBlank()){
                    hint = testHint
                }
            }
            //设置输入框提示文字的颜色
            val testHintColor = styleAttrs?.getColorStateList(com.callaren.phonelogin.R.styleable.PhonePage_pn_input_text_hint_color)
            testHintColor?.let {
                bind.etInputPhone.setHintTextColor(it)
            }
            //设置输入框文字大小
            val testSize = styleAttrs?.getDimension(com.callaren.phonelogin.R.styleable.PhonePage_pn_input_text_size, 14f.toDp.toFloat())
            // getDimension returns pixels and falls back to 14f.toDp, so when styleAttrs exists
            // the size is always set, even if the attribute is absent.
            testSize?.let {
                bind.etInputPhone.setTextSize(TypedValue.COMPLEX_UNIT_PX,it)
            }
            //设置输入框文字颜色
            val testTextColor = styleAttrs?.getColorStateList(com.callaren.phonelogin.R.styleable.PhonePage_pn_input_text_color)
            testTextColor?.let {
                bind.etInputPhone.setTextColor(it)
            }
            //设置清理输入框的按钮样式
            val clearBtnDrawable = styleAttrs?.getDrawable(com.callaren.phonelogin.R.styleable.PhonePage_pn_clear_input_icon)
            bind.ivClearInput.apply {
                clearBtnDrawable?.let {
                    setImageDrawable(it)
                }
            }
            //输入框区域背景
            val inputBg  = styleAttrs?.getDrawable(com.callaren.phonelogin.R.styleable.PhonePage_pn_input_area_bg)
            inputBg?.let {
                bind.llInputArea.background = it
            }
            //------------------隐私选中状态--------------------------
            //隐私选中状态
            val checkSelDrawable = styleAttrs?.getDrawable(com.callaren.phonelogin.R.styleable.PhonePage_pn_sel_img_state)

            checkSelDrawable?.let {
                bind.multipleIvAgree.setImageDrawable(it)
            }

            //======================================

            //协议文字大小
            val dealSize = styleAttrs?.getDimension(com.callaren.phonelogin.R.styleable.PhonePage_pn_deal_text_size, 12f.toDp.toFloat())
            // Same rule as the input size: the 12f.toDp default is applied whenever styleAttrs is
            // not null.
            dealSize?.let {
                bind.agreeInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX,it)
            }
            //协议文字颜色
            val dealColor = styleAttrs?.getColorStateList(com.callaren.phonelogin.R.styleable.PhonePage_pn_deal_text_custom_color)
            dealColor?.let {
                bind.agreeInfo.setTextColor(it)
            }


            //按钮文字
            val actionBtnTxt = styleAttrs?.getString(com.callaren.phonelogin.R.styleable.PhonePage_pn_button_text)
            bind.btnGetPhone.apply {
                if (!actionBtnTxt.isNullOrBlank()){
                    text = actionBtnTxt
                }
            }
            //按钮字体大小
            val btnTSize = styleAttrs?.getDimension(com.callaren.phonelogin.R.styleable.PhonePage_pn_button_text_size, 16f.toDp.toFloat())
            // The 16f.toDp default replaces the layout's button size whenever styleAttrs is not
            // null.
            btnTSize?.let {
                bind.btnGetPhone.setTextSize(TypedValue.COMPLEX_UNIT_PX,it)
            }
            //按钮字体颜色
            val btnTColor = styleAttrs?.getColorStateList(com.callaren.phonelogin.R.styleable.PhonePage_pn_button_text_color)
            btnTColor?.let {
                bind.btnGetPhone.setTextColor(it)
            }
            //按钮背景
            val btnColor = styleAttrs?.getDrawable(com.callaren.phonelogin.R.styleable.PhonePage_pn_button_bg)

            btnColor?.let {
                bind.btnGetPhone.background = it
            }

            //==============逻辑区================

            //-----------设置输入规则------------------
            // 扩展 EditText 的 filters
            val filters = bind.etInputPhone.filters
            // Copies the filters already set from the layout before appending, because assigning a
            // new array replaces all of them.
            val newFilters = ArrayList<InputFilter>(filters.toList())
            newFilters.add(WhitespaceInputFilter())
            bind.etInputPhone.filters = newFilters.toTypedArray()

            // Created after the filters are in place; kept in phoneTextWatcher so onDestroyView
            // can remove it.
            phoneTextWatcher = PhoneInputWatcher(this,bind)
            bind.etInputPhone.addTextChangedListener(phoneTextWatcher)

            //-----------返回键的处理---------------------
            val backAction = PhoneLoginAction(1, this)
            bind.close.setOnClickAction(backAction)
            //-----------清除键的处理---------------------
            val clearAction = ClickHandler(1, bind)
            bind.ivClearInput.setOnClickAction(clearAction)

            //-----------下一步的处理---------------------
            val nextAction = PhoneNextClickAction(this, bind)
            // PhoneNextClickAction receives both the fragment and the binding.
            bind.btnGetPhone.setOnClickAction(nextAction)

            // If building the agreement text fails, the exception is ignored and the layout's
            // agreement text remains.
            try {
                setupAgreementText(bind, styleAttrs)
            } catch (e: Exception) {
            }

            // Runs after the checkbox drawable is set, then restores its selection and attaches
            // the keyboard handling.
            setupPrivacyAndInsets()
        }

        // Recycled only after every read, including the synchronous one in setupAgreementText; the
        // array must not be used after this call.
        styleAttrs?.recycle()

    }
}
