/*
 * On payment success, finishes the host activity and then reports the source and a pay entity
 * built for the selected channel to subCallback.
 */
package app.subscribe.ui2

import app.pay.ui.MultProductFragment

class PaySuccessAction(
    private val fragment: MultProductFragment,
    private val entity: com.base.subscribe.bean.ProductEntity
) : () -> Unit {

    override fun invoke() {
        fragment.activity?.finish()
        fragment.subCallback?.paySuccess(
            fragment.source,
            entity.createRealPayProductEntity(fragment.selectedPayChannel)
        )
    }
}
