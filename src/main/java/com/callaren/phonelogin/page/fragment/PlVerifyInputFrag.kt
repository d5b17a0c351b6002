/*
 * Runs the SMS code entry screen. It builds a PhoneInputBinding2 from its layout by hand, styles
 * the views from the VerifyPage attributes of PhoneLoginHelper.mVerifyStyleRes, and starts a
 * resend countdown as soon as the view exists. Code requests and code submission run as coroutines
 * on lifecycleScope, and each one gets the phone number after ViewUtils.encryptPhoneNum. Keyboard
 * handling depends on the device: tablets get window insets through handleInsets, other devices
 * get a window keyboard listener through onKeyboardHeight, and both paths end in shiftForKeyboard.
 * On tablets the row heights are also sized from the screen height.
 */
package com.callaren.phonelogin.page.fragment

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.os.Bundle
import android.text.InputFilter
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.subscribe.ui2.SwitchActionLambda
import app.subscribe.ui2.SwitchClickLambda
import app.subscribe.ui2.CommonUtils as ViewUtils
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.Bean
import com.callaren.phonelogin.widget.PlHideBordView
import coroutine.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import phonelogin.ui.ArgumentOrBindingLambda
import phonelogin.ui.BlankInputFilter
import phonelogin.ui.ClickHandlerLambda
import phonelogin.ui.CountdownTextUpdater
import phonelogin.ui.CountdownTextUpdater2
import phonelogin.ui.FlowCollectLambda
import phonelogin.ui.KeyboardHeightCallback
import phonelogin.ui.LoadingDialog
import phonelogin.ui.LoginLogger
import phonelogin.ui.NetworkState
import phonelogin.ui.PhoneInputBinding2
import phonelogin.ui.PhoneTextWatcher
import phonelogin.ui.ResetButtonTextAction
import phonelogin.ui.SubmitVerifyCoroutine
import phonelogin.ui.VerifyCodeRequestLambda
import phonelogin.ui.VerifyInputLayoutListener

class PlVerifyInputFrag : Fragment() ,Bean{

    /**
     * Assigned in onCreateView only after every required child view is found, and null before
     * that, so the methods that read this field check it first.
     */
    var binding: PhoneInputBinding2? = null

    companion object {
        const val EXTRA_PHONE = "extra_phone"

        /**
         * Turns a window insets change into a keyboard height for shiftForKeyboard: the bottom IME
         * inset while the keyboard is visible, otherwise 0, which resets the shift.
         */
        private fun handleInsets(binding: PhoneInputBinding2, insets: WindowInsetsCompat): WindowInsetsCompat {
            val imeHeight = if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            } else {
                0
            }
            shiftForKeyboard(binding, imeHeight)
            // Returns the insets unchanged rather than consumed, so views further down still
            // receive them.
            return insets
        }

        /**
         * Compares the bottom of submitButton, in window coordinates, with the keyboard top, taken
         * as privacyBorder's height minus imeHeight, and moves smsRow up by the overlap. Example:
         * a height of 2000 and an IME of 800 give a keyboard top of 1200; a button at y 1150 with
         * a height of 120 ends at 1270, so translationY becomes -70.
         */
        private fun shiftForKeyboard(binding: PhoneInputBinding2, imeHeight: Int) {
            LoginLogger.logError("PhoneLoginHelper", "height:$imeHeight")
            val rootViewH = binding.privacyBorder.height
            val local = IntArray(2)
            val view = binding.submitButton
            view.getLocationInWindow(local)
            val btnH = view.height
            LoginLogger.logError("PhoneLoginHelper", "rootHeight:$rootViewH -- btnHeight:$btnH")
            LoginLogger.logError("PhoneLoginHelper", "top:${local[1]}")
            val target = binding.smsRow
            if (imeHeight > 0) {
                val keyboardTop = rootViewH - imeHeight
                val bottomDistance = local[1] + btnH
                LoginLogger.logError("PhoneLoginHelper", "kHeight:$keyboardTop -- btnDistance:$bottomDistance")
                // When the button already clears the keyboard, translationY is left as it was
                // instead of being reset; only a height of 0 resets it.
                if (bottomDistance > keyboardTop) {
                    target.translationY = -(bottomDistance - keyboardTop).toFloat()
                }
            } else {
                target.translationY = 0f
            }
        }

        /**
         * Entry point for the non-tablet keyboard listener. It reads the binding when the event
         * arrives and does nothing if the binding is null at that moment.
         */
        private fun onKeyboardHeight(fragment: PlVerifyInputFrag, height: Int) {
            val bind = fragment.binding
            if (bind != null) {
                shiftForKeyboard(bind, height)
            }
        }
    }

    /**
     * Resolved on first access and then cached. The `as String` cast throws if the resolved value
     * is not a String.
     */
    private val phone: String by lazy { ArgumentOrBindingLambda(0, this)() as String }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.pl_frag_input_verify_layout, container, false)
        // `id` always holds the last ID looked up, so when a lookup fails the exception after the
        // nested checks names the view that was missing.
        var id = R.id.btnGetSubmit
        val btnGetSubmit = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (btnGetSubmit != null) {
            id = R.id.etInputVerify
            val etInputVerify = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
            if (etInputVerify != null) {
                id = R.id.ivClose
                val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (ivClose != null) {
                    id = R.id.llInputArea
                    val llInputArea = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (llInputArea != null) {
                        id = R.id.llInputVerifyArea
                        val llInputVerifyArea = ViewBindings.findChildViewById<LinearLayout>(view, id)
                        if (llInputVerifyArea != null) {
                            id = R.id.llVerifyParent
                            val llVerifyParent = ViewBindings.findChildViewById<LinearLayout>(view, id)
                            if (llVerifyParent != null) {
                                // The layout root must be a PlHideBordView or this cast throws.
                                // The same root is passed twice into the binding below.
                                val rootView = view as PlHideBordView
                                id = R.id.tvPhoneInfo
                                val tvPhoneInfo = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (tvPhoneInfo != null) {
                                    id = R.id.tvResetGetVerify
                                    val tvResetGetVerify = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                    if (tvResetGetVerify != null) {
                                        id = R.id.tvTitle
                                        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                        if (tvTitle != null) {
                                            id = R.id.viewHolder
                                            val viewHolder = ViewBindings.findChildViewById<View>(view, id)
                                            if (viewHolder != null) {
                                                // Reached only when all eleven child lookups
                                                // succeed; this is the only place the binding field
                                                // is set.
                                                binding = PhoneInputBinding2(
                                                    rootView, btnGetSubmit, etInputVerify, ivClose, llInputArea,
                                                    llInputVerifyArea, llVerifyParent, rootView, tvPhoneInfo,
                                                    tvResetGetVerify, tvTitle, viewHolder,
                                                )
                                                return rootView
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup falls through to here. The ID is turned into its resource name for the
        // exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

        // 作用：根据屏幕高度调整控件高度
        fun adjustVerifyHeight(bind: PhoneInputBinding2) {
            // Both caps are converted to pixels, so the fixed heights scale with screen density.
            val maxSmsH = ViewUtils.dpToPx(458f)
            val maxPddH = ViewUtils.dpToPx(200f)
            val activity = this.requireActivity()
            val displayMetrics = DisplayMetrics()
            val wm = activity.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(displayMetrics)
            val totalH = displayMetrics.heightPixels
            LoginLogger.logError("PhoneLoginHelper", "totalH:$totalH")
            // Screens taller than the 458dp cap get fixed sizes: smsRow at the cap and the divider
            // at 200dp. Shorter screens take smsRow from areaHeight and give the divider half of
            // it; for example, an areaHeight of 600 gives a divider of 300.
            if (totalH > maxSmsH) {
                // 屏幕高度超过最大高度时使用固定高度
                val smsRow = bind.smsRow
                val sl = smsRow.layoutParams
                sl.height = maxSmsH
                smsRow.layoutParams = sl
                val tvDivider = bind.divider
                val tvDL = tvDivider.layoutParams
                tvDL.height = maxPddH
                tvDivider.layoutParams = tvDL
            } else {
                val smsRow = bind.smsRow
                val sl = smsRow.layoutParams
                // areaHeight is 0 unless something has assigned it, and the callers here only take
                // this branch after checking that it is nonzero.
                sl.height = this.areaHeight
                smsRow.layoutParams = sl
                val tvDivider = bind.divider
                val tvDL = tvDivider.layoutParams
                tvDL.height = (this.areaHeight / 2f).toInt()
                tvDivider.layoutParams = tvDL
            }
        }



    /**
     * Repeats the tablet sizing from onViewCreated so the heights follow a rotation or window
     * resize.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 如果是平板上检测高度
        val context = this.requireContext()
        if (ViewUtils.isTablet(context)) {
            val binding = this.binding
            if (binding != null) {
                LoginLogger.logError("PhoneLoginHelper", "mAreaH:$areaHeight")
                // With no measured areaHeight yet, sizing waits for a global layout pass on
                // loginRow through VerifyInputLayoutListener; otherwise the heights are applied at
                // once.
                val isSmall = this.areaHeight == 0
                if (isSmall) {
                    val loginRow = binding.loginRow
                    val treeObserver = loginRow.viewTreeObserver
                    val verifyInputLayoutListener = VerifyInputLayoutListener(this, binding)
                    treeObserver.addOnGlobalLayoutListener(verifyInputLayoutListener)
                } else {
                    adjustVerifyHeight(binding)
                }
            }
        }
    }







    // 作用：倒计时
    fun countDown(
        time: Int = 5,
        start: (CoroutineScope) -> Unit,
        end: () -> Unit,
        next: (Int) -> Unit,
    ) {
        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when that
        // lifecycle is destroyed. The start, end and next callbacks are handed unchanged to
        // FlowCollectLambda along with the tick count.
        val lifecycleOwner = this.lifecycleScope
        CoroutineLauncher.launch(lifecycleOwner, null, null, FlowCollectLambda(time, start, end, next, null), 3)
    }

    /**
     * Creates the dialog on first use with the host activity and reuses it until hideLoading
     * clears it.
     */
    fun showLoading() {
        // requireActivity throws when the fragment is detached. The empty catch turns that case
        // into a silent no-op.
        try {
            val act = this.requireActivity()
            PhoneLoginHelper.mLoadDialogCallback
            if (this.loadingDialog == null) {
                this.loadingDialog = LoadingDialog(act)
            }
            this.loadingDialog?.show()
        } catch (e: Exception) {
        }
    }

    fun hideLoading() {
        PhoneLoginHelper.mLoadDialogCallback
        this.loadingDialog?.dismiss()
        // Nulling the field makes the next showLoading build a new dialog.
        this.loadingDialog = null
    }

    /**
     * Launches VerifyCodeRequestLambda with the encrypted phone number. Unlike submitVerify, it
     * does not check the encrypted value before launching.
     */
    fun initData() {
        LoginLogger.logError("PhoneLoginHelper", "phone:$phone")
        val entry = ViewUtils.encryptPhoneNum(this.phone)
        LoginLogger.logError("PhoneLoginHelper", "entry:\n$entry\n")
        LoginLogger.logError("PhoneLoginHelper", "netState:${(NetworkState.lazyValue.value as NetworkState).networkAvailable}")
        CoroutineLauncher.launch(this.lifecycleScope, null, null, VerifyCodeRequestLambda(this, entry, null), 3)
    }

    fun startVerifyCountDown() {
        // Without a binding there is no hint view to update, so no countdown starts.
        val tvRetry = this.binding?.hintText ?: return
        // Uses the same callback order as onViewCreated. With the default countDownSeconds of 120,
        // the count passed is 119.
        this.countDown(
            this.countDownSeconds - 1,
            CountdownTextUpdater(tvRetry, this),
            ResetButtonTextAction(tvRetry, this),
            CountdownTextUpdater2(tvRetry, this),
        )
    }

    /**
     * Reads the code from phoneInput, or an empty string when the binding is gone, and pairs it
     * with the encrypted phone number.
     */
    fun submitVerify() {
        val code = this.binding?.phoneInput?.text?.toString() ?: ""
        val entry = ViewUtils.encryptPhoneNum(this.phone)
        // Submission is skipped silently when the code is blank or when encryption yields null or
        // blank; nothing is shown to the user.
        if (!code.isBlank() && !(entry == null || entry.isBlank())) {
            LoginLogger.logError("PhoneLoginHelper", "netState:${(NetworkState.lazyValue.value as NetworkState).networkAvailable}")
            CoroutineLauncher.launch(this.lifecycleScope, null, null, SubmitVerifyCoroutine(this, entry, code, null), 3)
        }
    }


    /**
     * Both retry text IDs are filled in onViewCreated, from the style when it is available and
     * otherwise from the default strings.
     */
    var retryTextRes: Int? = null
    var retryEndTextRes: Int? = null

    /**
     * 120 is the fallback; onViewCreated overwrites it with pn_verify_retry_time when the style
     * attributes were obtained.
     */
    var countDownSeconds = 120
    /**
     * Kept so onDestroyView can detach the same watcher instance it added.
     */
    var textWatcher: PhoneTextWatcher? = null


    var loadingDialog: LoadingDialog? = null

    /**
     * Tablet sizing input. A value of 0 means not yet measured, and the sizing code then registers
     * a layout listener instead of resizing.
     */
    var areaHeight: Int = 0

    override fun onDestroyView() {
        val binding = this.binding
        if (binding != null) {
            val phoneInput = binding.phoneInput
            if (phoneInput != null) {
                // Removing the watcher before the view goes away keeps it from holding onto the
                // old binding.
                phoneInput.removeTextChangedListener(textWatcher)
            }
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stays null if obtaining the styled attributes fails. Most of the lookups below then skip
        // their setter, while the retry texts and the countdown fall back to their defaults.
        var a: TypedArray? = null
        super.onViewCreated(view, savedInstanceState)
        // The page-shown callback fires before any styling, on each view creation.
        PhoneLoginHelper.mPlCallback?.onVerifyPageShow()
        try {
            // The style resource comes from PhoneLoginHelper, and any exception here is swallowed
            // so the page still opens unstyled.
            a = this.requireContext().obtainStyledAttributes(PhoneLoginHelper.mVerifyStyleRes, R.styleable.VerifyPage)
        } catch (e: Exception) {

        }
        val binding = this.binding
        if (binding != null) {
            val clearIv = binding.clearIcon
            val backIcon = a?.getDrawable(R.styleable.VerifyPage_pn_back_icon)
            if (backIcon != null) {
                clearIv.setImageDrawable(backIcon)
            }
            val plTitle = a?.getString(R.styleable.VerifyPage_pn_title_name)
            val pl_title = (plTitle != null && !plTitle.isBlank())
            val noteTv = binding.noteText
            if (pl_title) {
                noteTv.text = plTitle
            }
            val titleColor = a?.getColorStateList(R.styleable.VerifyPage_pn_title_color)
            if (titleColor != null) {
                noteTv.setTextColor(titleColor)
            }
            val plTitleInfo = a?.getColorStateList(R.styleable.VerifyPage_pn_title_info_color)
            val titleTv = binding.titleText
            if (plTitleInfo != null) {
                titleTv.setTextColor(plTitleInfo)
            }
            val pl_code_input_text_hint_info =
                a?.getString(R.styleable.VerifyPage_pn_input_text_hint_info)
            val pl_input_text_hint_info =
                (pl_code_input_text_hint_info != null && !pl_code_input_text_hint_info.isBlank())
            val inputEt = binding.phoneInput
            if (pl_input_text_hint_info) {
                inputEt.hint = pl_code_input_text_hint_info
            }
            val pl_input_text_hint_color =
                a?.getColorStateList(R.styleable.VerifyPage_pn_input_text_hint_color)
            if (pl_input_text_hint_color != null) {
                inputEt.setHintTextColor(pl_input_text_hint_color)
            }
            // When the attributes exist, getDimension always returns a value, at least the 14dp
            // default, so the text size is always set; only a null array skips it.
            val pl_input_text_size = a?.getDimension(
                R.styleable.VerifyPage_pn_input_text_size,
                ViewUtils.dpToPx(14f).toFloat(),
            )
            if (pl_input_text_size != null) {
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel values from
                // getDimension and dpToPx.
                inputEt.setTextSize(0, pl_input_text_size)
            }
            val pl_input_text_color =
                a?.getColorStateList(R.styleable.VerifyPage_pn_input_text_color)
            if (pl_input_text_color != null) {
                inputEt.setTextColor(pl_input_text_color)
            }
            val pl_input_area_bg = a?.getDrawable(R.styleable.VerifyPage_pn_input_area_bg)
            if (pl_input_area_bg != null) {
                binding.phoneRow.setBackground(pl_input_area_bg)
            }
            // Falls back to the default resource both when the array is missing and when the
            // attribute is absent from the style.
            this.retryTextRes = (if (a != null) a.getResourceId(R.styleable.VerifyPage_pn_verify_retry_text, R.string.str_pl_count_time_reset) else R.string.str_pl_count_time_reset)
            val pl_verify_retry_end_text: Int? = (if (a != null) a.getResourceId(R.styleable.VerifyPage_pn_verify_retry_end_text, R.string.str_pl_et_phone_code_text) else R.string.str_pl_et_phone_code_text)
            this.retryEndTextRes = pl_verify_retry_end_text
            // The hint view starts with the end-of-countdown text, and the countdown callbacks
            // change it after that.
            val s = this.getString(pl_verify_retry_end_text ?: R.string.str_pl_et_phone_code_text)
            val hintTv = binding.hintText
            hintTv.text = s
            val pl_verify_retry_text_size = (if (a != null) a.getDimension(R.styleable.VerifyPage_pn_verify_retry_text_size, ViewUtils.dpToPx(14f).toFloat()) else null)
            if (pl_verify_retry_text_size != null) {
                hintTv.setTextSize(0, pl_verify_retry_text_size)
            }
            val pl_verify_retry_text_color = (
                if (a != null) {
                    a.getColorStateList(
                        R.styleable.VerifyPage_pn_verify_retry_text_color,
                    )
                } else {
                    null
                }
                )
            if (pl_verify_retry_text_color != null) {
                hintTv.setTextColor(pl_verify_retry_text_color)
            }
            // The countdown length in seconds comes from the style, with a default of 120.
            this.countDownSeconds = (if (a != null) a.getInt(R.styleable.VerifyPage_pn_verify_retry_time, 120) else 120)
            val plBtnText = a?.getString(R.styleable.VerifyPage_pn_button_text)
            val pl_button_text = (!(plBtnText == null || plBtnText.isBlank()))
            val btnTv = binding.submitButton
            if (pl_button_text) {
                btnTv.text = plBtnText
            }
            val pl_button_text_size = (
                if (a != null) {
                    a.getDimension(
                        R.styleable.VerifyPage_pn_button_text_size,
                        ViewUtils.dpToPx(16f).toFloat(),
                    )
                } else {
                    null
                }
                )
            if (pl_button_text_size != null) {
                btnTv.setTextSize(0, pl_button_text_size)
            }
            val pl_button_text_color = (if (a != null) a.getColorStateList(R.styleable.VerifyPage_pn_button_text_color) else null)
            if (pl_button_text_color != null) {
                btnTv.setTextColor(pl_button_text_color)
            }
            val pl_button_bg = (if (a != null) a.getDrawable(R.styleable.VerifyPage_pn_button_bg) else null)
            if (pl_button_bg != null) {
                btnTv.background = pl_button_bg
            }
            val bind = this.binding
            if (bind != null) {
                val tvRetry = bind.hintText
                if (tvRetry != null) {
                    val seconds = this.countDownSeconds
                    val timeUpdate = CountdownTextUpdater(tvRetry, this)
                    val onStart = ResetButtonTextAction(tvRetry, this)
                    val action2 = CountdownTextUpdater2(tvRetry, this)
                    // Starts the countdown right away, passing seconds - 1 as the count, with the
                    // same start, end and next roles as startVerifyCountDown.
                    this.countDown(seconds - 1, timeUpdate, onStart, action2)
                }
            }
            val textWatcher = PhoneTextWatcher(binding)
            this.textWatcher = textWatcher
            inputEt.addTextChangedListener(textWatcher)
            val filters = inputEt.filters
            // Copies the existing filters and appends BlankInputFilter, so filters already set on
            // the field, such as a length limit, are kept.
            val newFilters = ArrayList(filters?.toList() ?: listOf())
            val emptyFilter = BlankInputFilter()
            newFilters.add(
                emptyFilter,
            )
            inputEt.filters = newFilters.toTypedArray<InputFilter>()
            // Masks the middle four digits of an eleven-digit run, for example 13812345678 becomes
            // 138****5678. A number with no such run passes through unchanged.
            val regex = Regex("(\\d{3})\\d{4}(\\d{4})")
            val x = this.phone
            val addx = x.replace(regex, "$1****$2")
            val titleT = a?.getResourceId(
                R.styleable.VerifyPage_pn_title_info_text,
                R.string.str_pl_code_verify_phone_text,
            )
            if (titleT != null) {
                // The masked number is formatted into the title string with 86 in front. titleT is
                // non-null only when the attributes were obtained, so without them the title text
                // stays as the layout defines it.
                titleTv.text = this.getString(titleT, "86" + addx)
            }
            val clearIcon = binding.clearIcon
            // The close icon, the submit button and the retry hint get their actions through
            // ViewUtils.setOnClickAction.
            val eventAction = SwitchActionLambda(2, this)
            ViewUtils.setOnClickAction(clearIcon, eventAction)
            val submitBtn = binding.submitButton
            val clickAction = SwitchClickLambda(this, 2)
            ViewUtils.setOnClickAction(submitBtn, clickAction)
            val hintClick = binding.hintText
            ViewUtils.setOnClickAction(hintClick, ClickHandlerLambda(this, 0))
        }

        // Called after the binding is populated, because both the tablet and the phone keyboard
        // paths read it.
        this.setupWindowInsets()

        val context = this.requireContext()
        if (ViewUtils.isTablet(context)) {
            val binding = this.binding
            if (binding != null) {
                LoginLogger.logError("PhoneLoginHelper", "mAreaH:$areaHeight")
                val isSmall = this.areaHeight == 0
                if (isSmall) {
                    val loginRow = binding.loginRow
                    val treeObserver = loginRow.viewTreeObserver
                    val verifyInputLayoutListener = VerifyInputLayoutListener(this, binding)
                    treeObserver.addOnGlobalLayoutListener(verifyInputLayoutListener)
                } else {
                    adjustVerifyHeight(binding)
                }
            }
        }

        // The TypedArray is recycled only after every attribute read above, since reading a
        // recycled array is not allowed.
        a?.recycle()

    }
    /**
     * 作用：适配平板小窗
     */
    fun setupWindowInsets() {
        // Tablets use window insets on the root view, while other devices listen for keyboard
        // height on the activity window.
        val activity = this.requireActivity()
        if (ViewUtils.isTablet(activity)) {
            val binding = this.binding
            if (binding != null) {
                // The lambda captures this binding instance, so insets are applied to the views
                // that existed when the listener was set.
                ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { _, insets ->
                    PlVerifyInputFrag.handleInsets(binding, insets)
                }
            }
        } else {
            // 移除并重新绑定键盘监听
            val activity1 = this.requireActivity()
            // The window's keyboard listener is removed before a new one is added, and the new
            // callback routes heights through onKeyboardHeight.
            ViewUtils.removeKeyboardListener(activity1.window)
            val keyboardCallback = KeyboardHeightCallback { h -> PlVerifyInputFrag.onKeyboardHeight(this, h) }
            ViewUtils.addKeyboardListener(activity1.window, keyboardCallback)
        }
    }
}
