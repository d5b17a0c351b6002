/*
 * Handles the user info fetched after a payment. A VIP result closes any visible exit dialog,
 * shows a success toast, reports the pay channel, calls getShowPrice for the sku with a no-op
 * callback, and then shows the purchase-success dialog. A null or non-VIP result is logged and
 * passed to subCallback as a failure with code -1.
 */
package app.subscribe.ui2

import android.widget.Toast
import app.pay.ui.MultProductFragment
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.UserInfo
import com.tools.pay.entity.Sku

class PaySuccessCallback(
    private val payChannel: Int, private val product: ProductEntity,
    private val fragment: MultProductFragment, private val sku: Sku
) : Function1<UserInfo?, Unit> {

    override fun invoke(userInfo: UserInfo?) {
        if (userInfo != null && userInfo.isVip) {
            // dismiss关闭窗口
            if (fragment.exitDialog != null && fragment.exitDialog!!.dialog != null
                && fragment.exitDialog!!.dialog!!.isShowing()
            ) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss can raise once the
                // fragment's state has been saved.
                fragment.exitDialog!!.dismissAllowingStateLoss()
            }
            Toast.makeText(fragment.context, R.string.str_vip_pay_suc, Toast.LENGTH_SHORT)
                .show()
            CommonUtils.reportPaySuccess(payChannel)
            PaySdkManager.getShowPrice(sku, NoOpStringAction)
            fragment.showBuySuccessDialog(product)
        } else {
            AppLogger.info("MultProductFragment", "pay() 支付成功，但是查询User信息却不是Vip")
            fragment.subCallback?.payFailed(fragment.source, product.createRealPayProductEntity(payChannel),
                -1, "pay() 支付成功，但是查询User信息却不是Vip")
        }
    }
}
