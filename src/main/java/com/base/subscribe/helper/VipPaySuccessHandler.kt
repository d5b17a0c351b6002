/*
 * Handles the user info fetched after a payment. A consumable product or a user now marked VIP
 * counts as success: it shows a toast, reports the channel and calls paySuccess. Anything else
 * goes to the callback as failure code -1 with the query-error message.
 */
package com.base.subscribe.helper

import android.app.Activity
import android.widget.Toast

import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.UserInfo

import app.subscribe.ui2.CommonUtils

/**
 *支付成功查询用户信息感受结果
 */
class VipPaySuccessHandler(
    private val payChannel: Int,
    private val activity: Activity,
    private val product: ProductEntity,
    private val helper: SubBaseHelper
) : (UserInfo?) -> Unit {
    override fun invoke(userInfo: UserInfo?) {
        // A null user info fails unless the product is consumable.
        if (product.isConsumeProduct() || userInfo?.isVip == true) {
            Toast.makeText(activity, R.string.str_vip_pay_suc, Toast.LENGTH_SHORT).show()
            CommonUtils.reportPaySuccess(payChannel)
            helper.subCallback?.paySuccess(product.createRealPayProductEntity(payChannel))
        } else {
            val errMsg = helper.activity.getString(R.string.string_pay_qurey_user_info_error)
            helper.subCallback?.payFailed(
                product.createRealPayProductEntity(payChannel),
                -1,
                errMsg
            )
        }
    }
}
