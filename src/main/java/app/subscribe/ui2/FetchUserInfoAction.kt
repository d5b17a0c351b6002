/*
 * The Sku it is invoked with is ignored. The call hands UserManager.fetchUserInfo a
 * VipPaySuccessHandler built only from the page type, activity, product and helper given at
 * construction.
 */
package app.subscribe.ui2

import android.app.Activity
import com.base.subscribe.UserManager
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.helper.SubBaseHelper
import com.base.subscribe.helper.VipPaySuccessHandler
import com.tools.pay.entity.Sku

/**
 * 支付成功去更新用户信息
 */
class FetchUserInfoAction(
    private val pageType: Int,
    private val activity: Activity,
    private val product: ProductEntity,
    private val helper: SubBaseHelper
) :
    Function1<Sku, Unit> {
    override fun invoke(sku: Sku) {
        UserManager.fetchUserInfo(
            VipPaySuccessHandler(
                pageType, activity, product, helper
            )
        )
    }
}
