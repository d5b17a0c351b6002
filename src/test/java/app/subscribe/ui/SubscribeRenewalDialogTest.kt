/*
 * Robolectric test of the renewal dialog for a 30-day product priced 1999. It checks that the
 * notice carries the price and the renewal-protocol title, then shows the same dialog instance
 * twice: cancel must close it without running confirmCallback, and confirm must close it after
 * running it once.
 */
package app.subscribe.ui

import android.view.View
import android.widget.TextView
import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity
import com.tools.pay.entity.Sku
import com.torravia.cammark.forgetAppPreferences
import com.torravia.cammark.openHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.PayServerRule

/** The auto-renewal notice shown before a renewing plan is paid (nothing in the app builds its helper). */
@RunWith(RobolectricTestRunner::class)
class SubscribeRenewalDialogTest {
    @get:Rule
    val payServer = PayServerRule()

    @Test
    fun theNoticeShowsThePriceAndItsConfirmGoesOnToPay() {
        forgetAppPreferences()
        val home = openHome()
        // The notice check below expects subscribePrice 1999 to appear as 19.99.
        val product = ProductEntity().apply { sku = Sku(subscribePrice = 1999, days = 30, customBusinessType = 1) }
        var confirmed = 0
        val dialog = SubscribeRenewalDialog(home, product).apply { confirmCallback = { confirmed++ } }

        dialog.show()
        val notice = dialog.findViewById<TextView>(R.id.sub_renewal_notice).text.toString()
        // Passing the notice text as the message makes a failure print what was actually rendered.
        assertTrue(notice, notice.contains("19.99") && notice.contains("\u300A${home.getString(R.string.string_protocol_renewal)}\u300B"))
        dialog.findViewById<View>(R.id.sub_cancel).performClick()
        assertEquals(0, confirmed)
        assertFalse(dialog.isShowing)

        // Reshowing the dismissed instance requires show to work again after a cancel.
        dialog.show()
        dialog.findViewById<View>(R.id.sub_confirm).performClick()
        assertEquals(1, confirmed)
        assertFalse(dialog.isShowing)
    }
}
