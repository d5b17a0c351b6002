/*
 * Drives the save page end to end under Robolectric with native graphics on a 360x640 dp screen. A
 * red PNG is written to the cache and handed to the page as its "extra_image" URI. The test then
 * waits until the suit view's background ImageView has a drawable and checks that three text
 * controls fit on screen. Finally it clicks the subtitle control and reads the file that lands in
 * the MediaStoreStandIn provider: it must have the suit view's size, red in the middle and some
 * green under the watermark view's bounds, and the success toast must show.
 */
package com.torravia.cammark.watermark

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import app.media.MediaStoreStandIn
import com.torravia.cammark.R
import com.torravia.cammark.awaitOnMain
import com.torravia.cammark.forgetAppPreferences
import com.torravia.cammark.openHome
import com.torravia.cammark.awaitTrackedEvents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import permission.PermissionHelper
import java.io.File
import java.util.concurrent.TimeUnit

/** The save page on a phone screen, opened after the app's start with a picked (cropped) photo, as the crop page opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class WatermarkSaveActivityTest {
    @Before
    fun freshSettings() = forgetAppPreferences()

    @After
    fun finishTracking() = awaitTrackedEvents()

    @Test
    fun thePickedPhotoShowsAndIsSavedUnderTheWatermark() {
        val app = openHome().application
        // Granted before the page is built, since Robolectric reports a permission as denied
        // unless it is granted through the application's shadow.
        shadowOf(app).grantPermissions(*PermissionHelper.defaultPermissions.toTypedArray())
        // Registered under "media", the authority MediaStore URIs use, so the page's inserts go to
        // this provider and its files map can be inspected afterwards.
        val store = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        val photo = File(app.cacheDir, "picked.png")
        photo.outputStream().use {
            // A 60x80 opaque red bitmap; the centre check at the end accepts red above 200 with
            // green and blue below 60, a margin for scaling and PNG round trips.
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val intent = Intent(app, WatermarkSaveActivity::class.java).putExtra("extra_image", Uri.fromFile(photo))
        // setup() runs create, start, postCreate, resume and visible, so the views exist and are
        // attached before the drawing loop below.
        val page = Robolectric.buildActivity(WatermarkSaveActivity::class.java, intent).setup().get()
        val suit = page.binding.watermarkSuitView
        // A frame passes each round, so that the photo's view is drawn and Glide learns its size.
        awaitOnMain {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
            (suit.backgroundLayout as ImageView).drawable
        }

        // Back, save and the template list show their words on the screen.
        for (control in listOf(page.binding.titleText, page.binding.subtitleText, page.binding.footerText)) {
            // getLocationInWindow writes x then y; only at[1] is used, so the check is that the
            // control's bottom edge lies within the 640 px window (mdpi makes 1 dp one pixel).
            val at = IntArray(2).also { control.getLocationInWindow(it) }
            assertTrue(control.text.isNotBlank())
            assertTrue(control.height > 0 && at[1] + control.height <= 640)
        }

        // The save runs after this click returns, which is why the file is awaited below rather
        // than read at once.
        page.binding.subtitleText.performClick()
        // An entry can exist before its bytes are written, so the wait lasts until the first file
        // has a non-zero length.
        val saved = awaitOnMain { store.files.values.firstOrNull()?.takeIf { it.length() > 0 } }
        val image = saved.inputStream().use { BitmapFactory.decodeStream(it) }
        // The saved image matches the suit view pixel for pixel, so the watermark view's left,
        // top, width and height can be used as image coordinates below.
        assertEquals(suit.width, image.width)
        assertEquals(suit.height, image.height)
        // The photo fills the middle of the saved image ...
        val middle = image.getPixel(image.width / 2, image.height / 2)
        assertTrue(Color.red(middle) > 200 && Color.green(middle) < 60 && Color.blue(middle) < 60)
        // ... and the watermark is drawn over it.
        val mark = suit.foregroundLayout.waterMarkView!!
        // Samples every fourth pixel in x and y inside the watermark's bounds; one pixel with
        // green above 150 is enough, which the red photo alone would not give.
        val markPixels = (mark.left.toInt() until (mark.left + mark.width).toInt() step 4).flatMap { x ->
            (mark.top.toInt() until (mark.top + mark.height).toInt() step 4).map { y -> image.getPixel(x, y) }
        }
        assertTrue(markPixels.any { Color.green(it) > 150 })
        // The latest toast must carry the save_success string, read through the application so the
        // check follows the current locale.
        assertEquals(app.getString(R.string.save_success), ShadowToast.getTextOfLatestToast())
    }
}
