/*
 * Opens the image viewer on two small photos after the home page has started, moves to the second
 * page and checks that saving writes that photo, not the first, to MediaStoreStandIn. The photo
 * helper writes solid PNGs into the cache. drawn lets a frame pass so that Glide can load images
 * into the pager's pages.
 */
package com.torravia.cammark.image

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.widget.ImageView
import app.common.findPageView
import app.media.MediaStoreStandIn
import com.torravia.cammark.R
import com.torravia.cammark.awaitOnMain
import com.torravia.cammark.forgetAppPreferences
import com.torravia.cammark.openHome
import com.torravia.cammark.awaitTrackedEvents
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import permission.PermissionHelper
import java.io.File
import java.util.concurrent.TimeUnit

/** The image viewer over a team's two photos, after the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class ImageDisplayActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshSettings() = forgetAppPreferences()

    @After
    fun finishTracking() = awaitTrackedEvents()

    /**
     * Writes a 40 by 30 PNG of one colour and returns its path; PNG keeps the colour exact.
     */
    private fun photo(name: String, color: Int) = File(app.cacheDir, name).apply {
        outputStream().use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }.path

    /** Lets a frame pass, so that views are drawn and Glide learns their size. */
    private fun drawn() = shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)

    @Test
    fun theViewerShowsTwoPhotosAndSavesTheOneShown() {
        openHome()
        shadowOf(app).grantPermissions(*PermissionHelper.storagePermissions.toTypedArray())
        val store = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        val intent = Intent(app, ImageDisplayActivity::class.java)
            .putExtra("image_list", arrayOf(photo("first.png", Color.RED), photo("second.png", Color.BLUE)))
        val viewer = Robolectric.buildActivity(ImageDisplayActivity::class.java, intent).setup().get()
        val pager = viewer.binding.pager
        assertEquals(2, pager.adapter!!.itemCount)
        // Each attempt lets a frame pass before looking for page 0's drawable, which stays null
        // until the image has loaded into it.
        awaitOnMain { drawn(); pager.findPageView(0)?.findViewById<ImageView>(R.id.iv_image)?.drawable }
        // Moves to the second page without animation.
        pager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        awaitOnMain { drawn(); pager.findPageView(1)?.findViewById<ImageView>(R.id.iv_image)?.drawable }

        viewer.binding.titleText.performClick()
        // Waits until the store holds a file with bytes in it.
        val saved = awaitOnMain { store.files.values.firstOrNull()?.takeIf { it.length() > 0 } }
        val image = saved.inputStream().use { BitmapFactory.decodeStream(it) }
        val middle = image.getPixel(image.width / 2, image.height / 2)
        // Blue above 200 and red below 60 in the middle pixel mean the blue second photo was
        // saved, the one on screen.
        assertTrue(Color.blue(middle) > 200 && Color.red(middle) < 60)
        assertEquals(app.getString(R.string.photo_saved), ShadowToast.getTextOfLatestToast())
    }
}
