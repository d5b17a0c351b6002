package com.torravia.cammark

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.watermark.edit.WatermarkAdapter
import android.widget.TextView
import com.common.pay.ui.SubMultiProductsActivity
import com.torravia.cammark.home.HomeActivity
import com.torravia.cammark.watermark.WatermarkSaveActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The home page, reached from the launcher after consent: an unpaid user is offered the pay page, and has three free uses. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @Before
    fun freshSettings() = forgetAppPreferences()

    @Test
    fun anUnpaidUserIsOfferedThePayPageOnOpeningAndOnLeaving() {
        val home = openHome()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(SubMultiProductsActivity::class.java.name, opened.component!!.className)
        assertEquals("splash", opened.getStringExtra("extra_source"))

        home.onBackPressedDispatcher.onBackPressed()
        assertEquals("home_exit", shadowOf(home).nextStartedActivity.getStringExtra("extra_source"))
        assertFalse(home.isFinishing)
    }

    @Test
    fun theShutterOpensThePayPageOnceTheThreeFreeUsesAreSpent() {
        val home = openHome()
        shadowOf(home).nextStartedActivity
        // Each save page shown spends a free use and tells how many are left.
        Robolectric.buildActivity(WatermarkSaveActivity::class.java).setup()
        assertEquals(home.getString(R.string.pzsjdk_str_free_remainder_count, "2"), ShadowToast.getTextOfLatestToast())
        repeat(2) { Robolectric.buildActivity(WatermarkSaveActivity::class.java).setup() }
        assertEquals(home.getString(R.string.pzsjdk_str_free_count_finish), ShadowToast.getTextOfLatestToast())

        home.binding.shotOptions.findViewById<View>(R.id.icon_view).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(SubMultiProductsActivity::class.java.name, opened.component!!.className)
        assertEquals("shot_photo", opened.getStringExtra("extra_source"))
    }

    @Test
    fun aWatermarkChosenInThePickerTakesThePreview() {
        val home = openHome()
        home.binding.shotOptions.onShotOptionsListener!!.onWatermarkClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        val general = recyclers(sheet.window!!.decorView).first { it.adapter is WatermarkAdapter && it.adapter!!.itemCount == 6 }
        general.measure(0, 0)
        general.layout(0, 0, 1080, 4000)

        // The fifth general watermark is latitude and longitude, type 4.
        general.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, home.binding.watermarkSuit.watermarkInfo.type)
    }

    private fun recyclers(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view) + (0 until view.childCount).flatMap { recyclers(view.getChildAt(it)) }
        is ViewGroup -> (0 until view.childCount).flatMap { recyclers(view.getChildAt(it)) }
        else -> emptyList()
    }
}
