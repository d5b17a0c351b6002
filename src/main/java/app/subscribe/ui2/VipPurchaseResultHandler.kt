/*
 * Handles the refreshed user info for the single-product fragment. It always hides the loading
 * state and logs the VIP flag. Only a VIP user gets a success toast and a success dialog: the
 * forever-VIP dialog for a forever SKU, the auto-renewal dialog otherwise. The lambda given to
 * either dialog runs FragmentActionLambda2 action 0, which finishes the host activity.
 */
package app.subscribe.ui2

import android.widget.Toast
import app.pay.ui.SingleProductFragment
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.product.dialog.AutoRenewalVipBuySuccessDialog
import com.base.subscribe.module.product.dialog.ForeverVipBuySuccessDialog
import com.tools.pay.entity.Sku

class VipPurchaseResultHandler(val fragment: SingleProductFragment, val sku: Sku): (UserInfo?) -> Unit {
    override fun invoke(userInfo: UserInfo?) {
        val context = fragment
        context.dismissLoading()
        AppLogger.log("SingleProductFragment", "vip状态:" + userInfo?.isVip)
        // A null user info or a non-VIP user leaves the page open with no message.
        if (userInfo != null && userInfo.isVip) {
            Toast.makeText(context.getActivity(), R.string.str_vip_pay_suc, Toast.LENGTH_SHORT).show()
            if (PaySdkManager.isForeverVipSku(sku)) {
                ForeverVipBuySuccessDialog.newInstance().showDialog(context.getParentFragmentManager()) { FragmentActionLambda2(context, 0)() }
            } else {
                AutoRenewalVipBuySuccessDialog.newInstance().showDialog(context.getParentFragmentManager()) { FragmentActionLambda2(context, 0)() }
            }
        }
    }
}
