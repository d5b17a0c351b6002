/*
 * A DialogFragment showing the user's VIP expiry date, a looping Lottie animation, a confirm
 * button that dismisses and then runs the caller's listener, and a link to the notification
 * settings that is visible only while notifications are off. onCreate reads the theme style into
 * private fields, and onCreateDialog then builds the dialog, inflates the layout and applies them,
 * so themeStyle has to be set before onCreate. onResume checks the notification setting again each
 * time the user comes back, for example from the settings screen.
 */
package com.base.subscribe.module.product.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.base.subscribe.R
import com.base.subscribe.UserManager
import app.subscribe.ui2.DateFormatUtil
import app.subscribe.ui2.CommonUtils.dpToPxWithAppContext
import app.subscribe.ui2.CommonUtils.openNotificationSettings

@Keep
class AutoRenewalVipBuySuccessDialog : DialogFragment() {
    private var mTvGoOpened: AppCompatTextView? = null
    /**
     * Set when the settings link is tapped, and cleared in onResume once notifications are
     * enabled.
     */
    private var mIsGoSettingClick = false
    /**
     * Stored by showDialog and run after dismiss() when confirm is tapped; it stays null if the
     * fragment was shown another way.
     */
    private var mListener: (() -> Unit)? = null

    private var lottieRes = DEFAULT_BUTTON_LOTTIE

    //标题字体颜色
    @ColorInt
    private var titleColor: Int = Color.BLACK
    //内容字体颜色
    @ColorInt
    private var contentColor: Int = Color.BLACK

    //去开启按钮文本颜色
    @ColorInt
    private var openTextColor: Int = Color.BLACK
    //去开启按钮图标
    private var openDrawable:Drawable? = null

    /**
     * initThemeStyle falls back to a blue ColorDrawable and white text when the style omits these.
     */
    private var buttonBackground:Drawable? = null
    @ColorInt
    private var buttonTextColor: Int = Color.BLACK

    @StyleRes
    var themeStyle: Int = R.style.SubSuccessDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SubDialogStyle)
        initThemeStyle()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mDialog: Dialog? = super.onCreateDialog(savedInstanceState)
        initMyDialog(mDialog)
        // initMyDialog only configures a non-null dialog, and the !! expects super to have
        // returned one.
        return mDialog!!
    }

    private fun initMyDialog(mDialog: Dialog?) {
        mDialog?.let {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            // Cancelable is set on both the Dialog and the fragment, because DialogFragment
            // applies its own flag to the dialog again.
            setCancelable(false)
            // setContentView must come before initViews, which looks up views by id in this
            // layout.
            it.setContentView(R.layout.dialog_auto_vip_buy_sunccess_layout)
            initViews(it)
            it.window?.setDimAmount(0.6f)
            it.window?.setGravity(Gravity.CENTER)
            it.window?.setStatusBarColor(Color.TRANSPARENT)
            // A bottom padding of 100 dp on the decor view raises the centred dialog above the
            // middle of the screen.
            it.window?.decorView?.setPadding(0, 0, 0, dpToPxWithAppContext(100))
            it.window?.attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                it.window?.attributes = this
            }
            it.window?.setWindowAnimations(R.style.show_bottom_in_out)
        }
    }

    private fun initThemeStyle(){
        context?.theme?.obtainStyledAttributes(themeStyle, R.styleable.SubSuccessDialog)?.apply {

            // A null or blank value both end at the default asset.
            lottieRes = getString(R.styleable.SubSuccessDialog_lottieRes)?: DEFAULT_BUTTON_LOTTIE
            if (lottieRes.isBlank()){
                lottieRes = DEFAULT_BUTTON_LOTTIE
            }
            titleColor = getColor(R.styleable.SubSuccessDialog_titleColor, Color.BLACK)
            contentColor = getColor(R.styleable.SubSuccessDialog_contentColor, Color.BLACK)

            openTextColor = getColor(R.styleable.SubSuccessDialog_openTextColor, Color.BLACK)
            // context!! relies on the fragment being attached, which holds during onCreate.
            openDrawable = getDrawable(R.styleable.SubSuccessDialog_openDrawable)?: AppCompatResources.getDrawable(context!!, R.drawable.ic_arrow_right)

            buttonBackground = getDrawable(R.styleable.SubSuccessDialog_buttonBackground)?: ColorDrawable(Color.BLUE)
            buttonTextColor = getColor(R.styleable.SubSuccessDialog_buttonTextColor, Color.WHITE)

        }?.recycle()
    }

    private fun initViews(it: Dialog) {
        val mTvConfirm = it.findViewById<AppCompatTextView>(R.id.hello_auto_vip_buy_success_bt)
        mTvConfirm.setTextColor(buttonTextColor)
        mTvConfirm.background = buttonBackground
        mTvConfirm.setOnClickListener {
            dismiss()
            mListener?.invoke()
        }
        val mTvInfo = it.findViewById<TextView>(R.id.hello_auto_vip_buy_success_tv_info)
        // The expiry timestamp from UserManager is formatted as yyyy-MM-dd and placed in the info
        // string.
        val vipExpireTime =
            DateFormatUtil.formatDate("yyyy-MM-dd", UserManager.vipExpireTimeTimestamp())
        val string = context?.resources?.getString(R.string.str_auto_vip_buy_success_info, vipExpireTime)
        mTvInfo.text = string
        mTvInfo.setTextColor(contentColor)
        mTvGoOpened = it.findViewById(R.id.auto_vip_buy_success_tv_go_opened)
        mTvGoOpened?.setTextColor(openTextColor)
        mTvGoOpened?.setCompoundDrawablesWithIntrinsicBounds(null, null, openDrawable, null)
        // Only records the tap and opens settings; the dialog stays open, and onResume updates the
        // link on return.
        mTvGoOpened?.setOnClickListener { view ->
            mIsGoSettingClick = true
            openNotificationSettings(view.context)
        }
        val mVipLottie = it.findViewById<LottieAnimationView>(R.id.autoVipBuySuccessLottie)
        mVipLottie.setAnimation(lottieRes)
        mVipLottie.setRepeatCount(LottieDrawable.INFINITE)
        mVipLottie.playAnimation()
    }

    override fun onResume() {
        super.onResume()
        context?.let { context ->
            val notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
            // The link is hidden once notifications are enabled, for example after the user turns
            // them on in settings and returns.
            mTvGoOpened?.visibility = if (!notificationsEnabled) View.VISIBLE else View.GONE
            if (mIsGoSettingClick && notificationsEnabled) {
                mIsGoSettingClick = false
            }
        }
    }

    fun showDialog(manager: FragmentManager, listener: () -> Unit) {
        // Showing after the state is saved would throw on the fragment transaction commit, so the
        // call is dropped.
        if (manager.isStateSaved) {
            return
        }
        // Blocks a second show while this instance's dialog is visible, and the listener is not
        // replaced in that case.
        if (isShowing()) {
            return
        }
        mListener = listener
        show(manager, "ForeverVipBuySuccessDialog")
    }

    private fun isShowing(): Boolean {
        dialog?.let {
            if (it.isShowing) {
                return true
            }
        }
        return false
    }

    @Keep
    companion object {

        fun newInstance(): AutoRenewalVipBuySuccessDialog {
            val args = Bundle()
            val fragment = AutoRenewalVipBuySuccessDialog()
            fragment.arguments = args
            return fragment
        }

        private const val DEFAULT_BUTTON_LOTTIE = "lottie_vip_bug_success.json"

    }
}
