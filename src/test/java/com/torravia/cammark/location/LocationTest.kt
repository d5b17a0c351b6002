/*
 * Drives the home screen's place watermark from a simulated GPS fix under Robolectric. Before each
 * test, preferences are reset and location permissions are granted. Each test then calls
 * placesNear, opens home and feeds a fix. placesNear points the process-wide location SDK at this
 * test's application and at a shadowed Geocoder that holds fixed place names. Results are read by
 * walking the watermark's view tree for its texts. The second test carries a chosen place from the
 * editor dialog's place row through LocationListActivity and its result intent back into the
 * editor.
 */
package com.torravia.cammark.location

import android.Manifest
import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.location.LocationRequester
import app.util2.CoordinateFormatter
import app.watermark.edit.EditItemAdapter
import app.watermark2.PropertyType
import com.tencent.map.geolocation.TencentLocationManager
import com.torravia.cammark.R
import com.torravia.cammark.awaitOnMain
import com.torravia.cammark.forgetAppPreferences
import com.torravia.cammark.home.HomeActivity
import com.torravia.cammark.openHome
import com.torravia.cammark.pickGeneralWatermark
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/**
 * A fix fed to Android's location service, and the places Android's Geocoder names near it, reach the home
 * watermark through the location SDK stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LocationTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshSettings() {
        forgetAppPreferences()
        // Granted on the shadow application, so checks of either location permission made against
        // it succeed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * The app holds the location SDK for the process, as on a device; tests share the process, so the SDK is
     * pointed at this test's application, and its Geocoder names [places] near any fix.
     */
    private fun placesNear(vararg places: String) {
        val sdk = LocationRequester.locationManager
        val geocoder = Geocoder(app)
        for ((field, value) in listOf("context" to app, "geocoder" to geocoder)) {
            // Both fields are private members of the SDK class, so each is looked up by name and
            // made accessible before being overwritten on the shared instance.
            TencentLocationManager::class.java.getDeclaredField(field).apply { isAccessible = true }.set(sdk, value)
        }
        // Every reverse lookup on this geocoder then answers with these addresses in the given
        // order, whatever the coordinates, and each address carries only its featureName. The
        // place-list test relies on that order.
        shadowOf(geocoder).setFromLocation(places.map { name -> Address(Locale.US).apply { featureName = name } })
    }

    private fun feedFix(latitude: Double, longitude: Double, altitude: Double) {
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            this.altitude = altitude
            time = System.currentTimeMillis()
        }
        // The fix goes to whatever listeners are registered on this application's shadowed system
        // LocationManager.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
    }

    /** The texts the home watermark draws. */
    private fun watermarkTexts(home: HomeActivity): List<String> =
        texts(home.binding.watermarkSuit.foregroundLayout.getWatermarkView()!!.contentView)

    /**
     * Walks depth-first in child order, so texts come out in layout order. Any TextView subclass,
     * such as a Button, counts, and other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * measure(0, 0) passes an UNSPECIFIED spec. The fixed 1080 by 4000 layout makes the list bind
     * holders for its rows; without it, findViewHolderForAdapterPosition returns null.
     */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
    }

    @Test
    fun aFixFillsTheHomeWatermarksPlaceCoordinatesAndAltitude() {
        placesNear("Harbour Tower", "Pier 7")
        val home = openHome()
        feedFix(22.5431, 113.9345, 35.6)

        // The first watermark shows the place and the coordinates.
        val shown = awaitOnMain { watermarkTexts(home).takeIf { "Harbour Tower" in it } }
        // The expected text is built with the same formatter and activity context, so it matches
        // the watermark under the current locale.
        assertTrue(shown.toString(), CoordinateFormatter.formatCoordinates(home, 22.5431, 113.9345) in shown)
        // The address watermark shows the place and the altitude, in whole metres.
        pickGeneralWatermark(home, 5)
        // Altitude 35.6 must show as "35", so the fraction is dropped rather than rounded up to
        // 36.
        assertTrue(watermarkTexts(home).toString(), watermarkTexts(home).containsAll(listOf("Harbour Tower", "35")))
    }

    @Test
    fun aPlacePickedInTheListReachesTheHomeEditor() {
        placesNear("Harbour Tower", "Pier 7")
        val home = openHome()
        feedFix(22.5431, 113.9345, 35.6)
        awaitOnMain { watermarkTexts(home).takeIf { "Harbour Tower" in it } }

        // Tapping the watermark opens its editor; its place row opens the list of places near the fix.
        val layer = home.binding.watermarkSuit.foregroundLayout
        val mark = layer.getWatermarkView()!!
        // A down at time 0 and an up at 10 ms, both 5 px inside the mark's top-left corner, make a
        // tap that is fed straight to the layer.
        layer.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, mark.left + 5, mark.top + 5, 0))
        layer.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, mark.left + 5, mark.top + 5, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val rows = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.edit_list))
        // The row is found by property type rather than by a fixed position.
        val placeRow = (rows.adapter as EditItemAdapter).items.indexOfFirst { it.type == PropertyType.Location }
        rows.findViewHolderForAdapterPosition(placeRow)!!.itemView.performClick()

        val opened = shadowOf(home).nextStartedActivity
        // Robolectric records the started intent without launching it, so the list activity is
        // built from that same intent.
        val list = Robolectric.buildActivity(LocationListActivity::class.java, opened).setup().get()
        val places = awaitOnMain { laidOut(list.binding.recyclerView).takeIf { it.adapter!!.itemCount > 0 } }
        assertEquals(listOf("Harbour Tower", "Pier 7"), texts(places))

        // Position 1 is "Pier 7", the second geocoder address.
        places.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(list.isFinishing)
        // Hands the list's result back to home as the answer to the intent it started.
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, shadowOf(list).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // Laid out again so the place row is rebound with the chosen value.
        val placeText = laidOut(rows).findViewHolderForAdapterPosition(placeRow)!!.itemView.findViewById<TextView>(R.id.title_text)
        assertEquals("Pier 7", placeText.text.toString())
    }
}
