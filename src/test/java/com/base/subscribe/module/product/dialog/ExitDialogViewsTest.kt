/*
 * Inflates HomeLayoutBinding detached and checks that each named view field holds the view whose
 * id matches that field's name. The map pairs each field with the R.id it should carry. The loop
 * compares ids and uses the resource entry name of the expected id as the failure message, so a
 * field bound to the wrong view of the layout is named in the report.
 */
package com.base.subscribe.module.product.dialog

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.subscribe.ui2.HomeLayoutBinding
import com.base.subscribe.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The exit-detainment dialog's binding finds each view the dialog names under the view's own id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExitDialogViewsTest {
    @Test
    fun eachNameReachesTheViewWithThatId() {
        // The AppCompat light theme lets the layout resolve AppCompat attributes while it
        // inflates.
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light
        )
        // A null parent with attach set to false returns the layout's own root, detached.
        val b = HomeLayoutBinding.inflate(LayoutInflater.from(context), null, false)
        // Keys are views, so two fields bound to one view would fold into a single entry.
        val expected = mapOf(
            b.adAreaObtain to R.id.ad_area_obtain, b.adExitDialogBtSub to R.id.ad_exit_dialog_bt_sub,
            b.cbProtocol to R.id.cb_protocol, b.contentLayout to R.id.content_layout,
            b.discountBg to R.id.discount_bg, b.exitDialogAdvancedAccount to R.id.exit_dialog_advanced_account,
            b.exitDialogBtSub to R.id.exit_dialog_bt_sub, b.featureLeft to R.id.feature_left,
            b.featureList to R.id.feature_list, b.featureRight to R.id.feature_right,
            b.moneySymbol to R.id.money_symbol, b.originalPrice to R.id.original_price,
            b.price to R.id.price, b.priceTag to R.id.price_tag, b.protocolArea to R.id.protocol_area,
            b.renewalNotice to R.id.renewal_notice, b.subTitle to R.id.sub_title, b.title to R.id.title,
            b.topBackground to R.id.top_background, b.tvAdButton to R.id.tv_ad_button,
            b.tvAdLimit to R.id.tv_ad_limit, b.tvProtocol to R.id.tv_protocol,
            b.vipExitIvClose to R.id.vipExitIvClose, b.vipFeatureTitle to R.id.vip_feature_title
        )
        // Only ids are compared. A field whose view has the right id passes whatever view type it
        // is.
        expected.forEach { (view, id) -> assertEquals(context.resources.getResourceEntryName(id), view.id, id) }
    }
}
