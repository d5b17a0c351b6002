/*
 * Base DialogFragment for a protocol prompt with confirm and cancel buttons. It builds the same
 * untitled, centred, undimmed window as the payment-success dialog. onViewCreated connects each
 * button so that it dismisses the dialog and then calls onConfirm or onCancel. dismissListener
 * runs on every dismissal, so it fires together with either button callback. The dialog also fires
 * it when closed any other way. safelyShowDialog skips showing when a fragment with the same tag
 * exists or the FragmentManager can no longer commit.
 */
package com.base.subscribe.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.activity.ComponentDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.base.subscribe.R
import app.subscribe.ui2.CommonUtils as ViewUtils
import app.subscribe.ui2.setOnSafeClickListener

/**
 * 协议
 */
abstract class SubBaseProtocolDialog : DialogFragment() {

    /**
     * 确定
     */
    var mConfirm: View? = null

    /**
     * 取消
     */
    var mCancel: View? = null


    var dismissListener: (() -> Unit)? = null

    /**
     * These are read at click time, so they can be set after the dialog is shown. A null value
     * means the click only dismisses the dialog.
     */
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    private fun initWindow(dialog: Dialog) {
        dialog.window?.apply {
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
     * This also runs when a button closes the dialog. Code here must allow for onConfirm or
     * onCancel firing as well.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mConfirm = view.findViewById(R.id.sub_confirm)
        mCancel = view.findViewById(R.id.sub_cancel)

        // dismiss comes before the callback, so the callback is free to show another dialog or
        // move to a new screen.
        mConfirm?.setOnSafeClickListener {
            dismiss()
            onConfirm?.invoke()
        }
        mCancel?.setOnSafeClickListener {
            dismiss()
            onCancel?.invoke()
        }
    }

    /**
     * 安全地显示 DialogFragment，避免 IllegalStateException。
     * 会先检查实例是否已经存在，并判断 FragmentManager 的状态。
     * 兼容 AndroidX Fragment 库。
     */
    fun safelyShowDialog(manager: FragmentManager, tag: String) {
        // An existing fragment with this tag makes the call do nothing. So does a FragmentManager
        // that has saved its state or been destroyed.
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
        /**
         * 0 means setDimAmount leaves the content behind the dialog undarkened.
         */
        private var DIALOG_DIM_AMOUNT = 0f
    }
}
