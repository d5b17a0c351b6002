/*
 * Turns a user info lookup into the payment outcome, where only a non-null user flagged as VIP
 * counts as success. On success it dismisses the dialog if it is showing, shows a toast, reports
 * the channel and calls paySuccess. Otherwise it calls payFailed with code -1.
 */
package com.base.subscribe.dialog

import android.widget.Toast
import app.subscribe.ui2.CommonUtils
import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.UserInfo

class PayQueryCallback(
    private val channel: Int,
    private val product: ProductEntity,
    private val dialog: BaseSubDialog
) : Function1<UserInfo?, Unit> {

    override fun invoke(userInfo: UserInfo?) {
        if (userInfo != null && userInfo.isVip) {
            // Dismissal is skipped when the dialog isn't showing; allowing state loss lets it run
            // after state has been saved.
            dialog.dialog?.takeIf { it.isShowing }?.let {
                dialog.dismissAllowingStateLoss()
            }
            Toast.makeText(dialog.context, R.string.str_vip_pay_suc, Toast.LENGTH_SHORT).show()
            CommonUtils.reportPaySuccess(channel)
            dialog.callback?.paySuccess(product.createRealPayProductEntity(channel))
        } else {
            // The message falls back to an empty string when the fragment has no context.
            val errorMessage = dialog.context?.getString(R.string.string_pay_qurey_user_info_error) ?: ""
            dialog.callback?.payFailed(product.createRealPayProductEntity(channel), -1, errorMessage)
        }
    }
}
