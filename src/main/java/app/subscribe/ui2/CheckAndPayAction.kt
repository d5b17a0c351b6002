/*
 * A no-argument callback that marks the renewal agreement control in the helper's root view as
 * accepted, then starts payment for the entity and index.
 */
package app.subscribe.ui2

import android.view.View
import android.widget.CheckBox
import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.helper.SubBaseHelper

/**
 * 函数：check勾选框勾选同时发起支付请求，返回。
 */
internal class CheckAndPayAction(
    private val helper: SubBaseHelper,
    private val entity: ProductEntity,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        helper.rootView?.apply {
            // A CheckBox is checked and any other view is only set selected. If the view is
            // absent, nothing is marked, but payment still starts.
            when (val checkbox = findViewById<View?>(R.id.sub_renewal_check_box)) {
                is CheckBox -> checkbox.isChecked = true
                else -> checkbox?.isSelected = true
            }
        }
        helper.handlePay(entity, index)
    }
}
