/*
 * Base DialogFragment shown after a successful payment. onCreateDialog builds an untitled, centred
 * window with no dimming. onViewCreated finds the message, confirm and notification-settings
 * views, then picks the message text from the three purchase flags. Because of this, the flags
 * must be set before the fragment is shown. onResume shows the notification-settings button only
 * for renewals and only while notifications are off. Every dismissal calls dismissListener.
 * safelyShowDialog is the guarded way to show the dialog.
 */
package com.base.subscribe.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.base.subscribe.R
import com.base.subscribe.UserManager
import app.subscribe.ui2.DateFormatUtil
import app.subscribe.ui2.CommonUtils as ViewUtils
import app.subscribe.ui2.setOnSafeClickListener

/**
 *  支付成功弹框
 */
abstract class SubBasePaySuccessDialog : DialogFragment() {

    /**
     * 成功提示
     */
    var mMsg: TextView? = null

    /**
     * 确定
     */
    var mConfirm: View? = null

    /**
     * 打开消息
     */
    var mGoSetting: View? = null


    var dismissListener: (() -> Unit)? = null

    /**
     * These three flags are read only in onViewCreated and onResume. Changing them after the view
     * exists does not change the message until the view is created again.
     */
    var isForeverVip = false
    var isRenewal = false
    var isConsumeProduct = false

    private fun initWindow(dialog: Dialog) {
        dialog.window?.apply {
            // DIALOG_DIM_AMOUNT is 0, so the window does not darken the content behind it.
            setDimAmount(DIALOG_DIM_AMOUNT)
            setGravity(Gravity.CENTER)
            ViewUtils.applyImmersiveBars(this)
        }
    }

    fun isShowing(): Boolean {
        return dialog?.isShowing == true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ComponentDialog(requireContext(), R.style.DialogFragment)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        initWindow(dialog)
        return dialog
    }

    /**
     * This runs for every dismissal, including the one started by the confirm button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onResume() {
        super.onResume()
        // The check runs again on every resume. If the user turns notifications on in settings and
        // comes back, the button is hidden.
        if (isRenewal) {
            context?.let {
                val isOpen = NotificationManagerCompat.from(it).areNotificationsEnabled()
                mGoSetting?.visibility = if (isOpen) View.GONE else View.VISIBLE
            }
        } else {
            mGoSetting?.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mMsg = view.findViewById(R.id.dialog_msg)
        mGoSetting = view.findViewById(R.id.dialog_open_notification)

        mConfirm = view.findViewById(R.id.sub_confirm)
        mConfirm?.setOnSafeClickListener {
            dismiss()
        }
        mGoSetting?.setOnSafeClickListener {
            ViewUtils.openNotificationSettings(it.context)
        }

        // The first matching flag wins. With isConsumeProduct and isRenewal both true, the generic
        // success title is shown, not the expiry message.
        if (isConsumeProduct) {
            mMsg?.text = getString(R.string.str_auto_vip_buy_success_title)
        } else if (isRenewal) {
            val expireTime = UserManager.vipExpireTimeTimestamp()
            // The VIP expiry timestamp from UserManager is shown as a yyyy-MM-dd date inside the
            // renewal message.
            val expireTimeStr = DateFormatUtil.formatDate("yyyy-MM-dd", expireTime)
            mMsg?.text = getString(R.string.str_auto_vip_buy_success_info, expireTimeStr)
        } else if (isForeverVip) {
            mMsg?.text = getString(R.string.str_forever_vip_buy_success_title)
        } else {
            mMsg?.text = getString(R.string.str_auto_vip_buy_success_title)
        }
    }

    /**
     * 安全地显示 DialogFragment，避免 IllegalStateException。
     * 会先检查实例是否已经存在，并判断 FragmentManager 的状态。
     * 兼容 AndroidX Fragment 库。
     */
    fun safelyShowDialog(manager: FragmentManager, tag: String) {
        // If a fragment already has this tag, or the manager has saved its state or been
        // destroyed, the call does nothing and shows nothing.
        if (manager.findFragmentByTag(tag) != null) {
            // Dialog 已经被显示，不需要重复显示
            return
        }

        // 检查 FragmentManager 是否处于有效状态
        if (!manager.isStateSaved && !manager.isDestroyed) {
            show(manager, tag)
        }
    }

    companion object {
        private var DIALOG_DIM_AMOUNT = 0f
    }
}
