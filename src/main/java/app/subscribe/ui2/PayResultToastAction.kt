/*
 * Tells the user about a failed payment with a short toast: the cancel message for errorCode -2,
 * and the generic payment-error message for every other code. The sku and msg arguments do not
 * affect what is shown.
 */
package app.subscribe.ui2

import android.widget.Toast
import app.pay.ui.SingleProductFragment
import com.base.subscribe.R
import com.tools.pay.entity.Sku

class PayResultToastAction(private val fragment: SingleProductFragment) : Function3<Sku, Int, String?, Unit> {
    override fun invoke(sku: Sku, errorCode: Int, msg: String?) {
        // -2 表示用户取消支付
        if (errorCode == -2) {
            Toast.makeText(fragment.context,
                R.string.sub_str_vip_pay_cancel, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(fragment.context,
                R.string.str_vip_pay_error, Toast.LENGTH_SHORT).show()
        }
    }
}
