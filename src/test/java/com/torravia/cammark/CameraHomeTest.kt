/*
 * Drives the camera home page through its photo, burst, video and zoom controls and checks what
 * reaches a test media store and the result page. Before each test, setUp clears settings and the
 * LayoutStore list, registers MediaStoreProvider for the media authority and grants camera,
 * microphone and image-read permissions. After each save, the test drains the home page's started
 * intents until it finds the result page, then looks up that page's Uri in the store. The consent
 * test starts from the launcher instead and writes a screenshot of each screen.
 */
package com.torravia.cammark

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import collage.LayoutStore
import com.torravia.cammark.home.HomeActivity
import com.torravia.cammark.photo.PhotoResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * The camera home with camera, microphone and album permissions granted: the camera stand-in gives a plain
 * grey frame for each capture, and what is saved goes to the media store.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class CameraHomeTest {
    private lateinit var store: MediaStoreProvider

    @Before
    fun setUp() {
        forgetAppPreferences()
        // The burst test counts this list from zero, one entry per shot, so entries left by
        // another test would throw its waits off.
        LayoutStore.layouts.clear()
        store = Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES
        )
    }

    /** The saved item the result page was opened with. */
    private fun awaitResultPage(home: HomeActivity): Uri = awaitOnMain {
        // nextStartedActivity removes each intent it returns and gives null once none are left,
        // which ends the sequence. Intents started before the result page, such as the pay page,
        // are dropped on the way. The block yields null until the result page has been started.
        generateSequence { shadowOf(home).nextStartedActivity }
            .firstOrNull { it.component?.className == PhotoResultActivity::class.java.name }
            ?.getParcelableExtra<Uri>("photo_uri")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theShutterSavesThePhotoWithTheWatermarkAndOpensTheResult() {
        val home = openHome()
        home.binding.takePhotoOptions.getIvShutter().performClick()

        val uri = awaitResultPage(home)
        val row = store.row(uri)
        assertEquals("image/jpeg", row.values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        // IS_PENDING reads back as 0, so the app's later update, which update merges into the
        // stored values, cleared the pending flag or never set it.
        assertEquals(0, row.values.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
        val photo = BitmapFactory.decodeFile(row.file.path)
        val area = home.binding.watermarkSuit.foregroundLayout
        assertEquals(listOf(area.width, area.height), listOf(photo.width, photo.height))
        // The camera's frame is plain grey: whatever else shows is the watermark drawn on.
        val pixels = IntArray(photo.width * photo.height).also { photo.getPixels(it, 0, photo.width, 0, 0, photo.width, photo.height) }
        // Only red and blue are measured against 0x80. A pixel counts as watermark when either is
        // more than 40 away, so white at 255 counts (127 off) and grey at 0x90 does not (16 off).
        assertTrue(pixels.any { abs(Color.red(it) - 0x80) > 40 || abs(Color.blue(it) - 0x80) > 40 })
    }

    @Test
    fun threeBurstShotsAreSavedAsOneCollage() {
        val home = openHome()
        home.findViewById<View>(R.id.tv_camera_shot).performClick()
        idle()
        // The burst rules are shown the first time; their button accepts them.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.label).performClick()
        repeat(3) { shot ->
            if (shot > 0) Thread.sleep(1100) // the shutter ignores taps less than a second apart
            home.binding.shotOptions.binding.ivShutter.performClick()
            // After each tap, waits until the list holds exactly shot + 1 layouts, so the next tap
            // comes only once this shot is in. For the third shot that is 3.
            awaitOnMain { LayoutStore.layouts.size.takeIf { it == shot + 1 } }
            Unit
        }
        assertEquals(home.getString(R.string.shot_drag_details, "3", "10"), home.binding.statusLabel.text.toString())

        // Tapping the watermark label stores one item for all three shots and empties the layout
        // list; the single stored Uri must be the one the result page received.
        home.binding.watermarkLabel.performClick()
        val uri = awaitResultPage(home)
        assertEquals(listOf(uri), store.rows.map { it.uri })
        assertNotNull(BitmapFactory.decodeFile(store.row(uri).file.path))
        assertEquals(0, LayoutStore.layouts.size)
    }

    @Test
    fun stoppingARecordingSavesTheVideoAndOpensTheResult() {
        val home = openHome()
        home.findViewById<View>(R.id.tv_camera_video).performClick()
        idle()
        val record = home.binding.recordOptions.binding.iconSecond
        record.performClick()
        idle()
        // Two one-second steps of the main looper's clock, not real time, bring the timer to
        // 00:02, and the flash icon stays hidden meanwhile.
        repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS) }
        assertEquals("00:02", home.binding.countText.text.toString())
        assertEquals(View.VISIBLE, home.binding.countText.visibility)
        assertEquals(View.GONE, home.binding.flashIcon.visibility)
        // The renderer's output path is read while recording, because that file no longer exists
        // once the recording is stored.
        val recording = File(home.cameraXController.cameraView.renderer.outputPath!!)

        Thread.sleep(1100)
        record.performClick()
        val uri = awaitResultPage(home)
        val row = store.row(uri)
        assertEquals("video/mp4", row.values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        // The stored row takes the recording's own file name as its display name. The store's file
        // exists, and the renderer's file is gone.
        assertEquals(recording.name, row.values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertTrue(row.file.exists())
        assertFalse(recording.exists())
        // The controls come back and the timer goes, as after a photo.
        assertEquals(View.VISIBLE, home.binding.flashIcon.visibility)
        assertEquals(View.GONE, home.binding.countText.visibility)
    }

    @Test
    fun theZoomButtonsSetTheirRatios() {
        val home = openHome()
        // The range a bound back camera reports.
        home.cameraXController.maxZoomRatio = 8f
        val buttons = listOf(home.binding.hintText, home.binding.subtitleText, home.binding.titleText)
        val ratios = buttons.map { button ->
            button.performClick()
            assertTrue(button.isSelected)
            // The ratio is read straight after the click, with no looper idle, so the controller's
            // zoomRatio changes during the click itself.
            home.cameraXController.zoomRatio
        }
        assertEquals(listOf(2f, 1.5f, 1f), ratios)
    }

    @Test
    fun theConsentDialogAndTheHomeControlsShowTheirWordsAndImages() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val consent = ShadowDialog.getLatestDialog()
        val buttons = listOf(R.id.cac_privacy_cancel, R.id.cac_privacy_confirm, R.id.tv_privacy_detail)
        assertTrue(buttons.all { consent.findViewById<TextView>(it).text.isNotEmpty() })
        screenshot(consent.window!!.decorView, "consent")
        // Even the cancel button lets the launcher go on. The intent it starts is reused to build
        // the home page, so any extras it carries reach that page.
        consent.findViewById<View>(R.id.cac_privacy_cancel).performClick()
        val home = Robolectric.buildActivity(HomeActivity::class.java, awaitStarted(launcher)).setup().get()
        idle()
        val binding = home.binding
        assertNotNull(binding.takePhotoOptions.binding.iconView.drawable)
        assertTrue(listOf(binding.flashIcon, binding.gridIcon, binding.timerIcon).all { it.drawable != null })
        assertTrue(listOf(binding.titleText, binding.subtitleText, binding.hintText).all { it.text.isNotEmpty() })
        screenshot(home.window.decorView, "home")

        home.findViewById<View>(R.id.tv_camera_video).performClick()
        idle()
        val record = binding.recordOptions.binding
        assertTrue(listOf(record.labelFirst, record.labelSecond, record.labelThird).all { it.text.isNotEmpty() })
        screenshot(home.window.decorView, "home-video")
        home.findViewById<View>(R.id.tv_camera_shot).performClick()
        idle()
        val rules = ShadowDialog.getLatestDialog()
        assertTrue(rules.findViewById<TextView>(R.id.label).text.isNotEmpty())
        screenshot(rules.window!!.decorView, "burst-rules")
        rules.findViewById<View>(R.id.label).performClick()
        val shot = binding.shotOptions.binding
        assertTrue(listOf(shot.labelGroupFirst, shot.labelGroupSecond, shot.labelGroupThird).all { it.text.isNotEmpty() })
        screenshot(home.window.decorView, "home-burst")
    }

    private fun screenshot(view: View, name: String) {
        // The view must already be laid out, because createBitmap throws on a zero width or
        // height. That is why each caller takes a screenshot only after setup or idle.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screenshots").mkdirs()
        File("target/screenshots/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
