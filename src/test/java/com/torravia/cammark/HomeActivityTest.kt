/*
 * Exercises the home page for an unpaid user: the pay page on opening and leaving, free uses spent
 * by save pages, the watermark picker, the on-preview editor, the album button, and the route from
 * the location row through the picker and crop page to the save page. Most tests first pop the pay
 * page intent that opening starts, so that later nextStartedActivity calls read the intent under
 * test. Helpers tap the watermark, lay out the editor rows and collect the preview's visible
 * texts.
 */
package com.torravia.cammark

import android.app.Dialog
import android.app.Activity
import android.content.ContentUris
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore.Images.Media
import app.media.MediaStoreStandIn
import com.torravia.cammark.crop.ImageCropActivity
import com.torravia.cammark.picker.MediaPickerActivity
import com.torravia.cammark.watermark.MarkListActivity
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.watermark.edit.EditItemAdapter
import app.watermark2.PropertyType
import android.widget.EditText
import android.widget.TextView
import com.common.pay.ui.SubMultiProductsActivity
import com.torravia.cammark.home.HomeActivity
import com.torravia.cammark.watermark.WatermarkSaveActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import permission.PermissionHelper

/** The home page, reached from the launcher after consent: an unpaid user is offered the pay page, and has three free uses. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @Before
    fun freshSettings() = forgetAppPreferences()

    @After
    fun finishTracking() = awaitTrackedEvents()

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
        // Pops the opening pay page, so that the intent read after the tap below is the one the
        // tap started.
        shadowOf(home).nextStartedActivity
        // Each save page shown spends a free use and tells how many are left.
        Robolectric.buildActivity(WatermarkSaveActivity::class.java).setup()
        assertEquals(home.getString(R.string.pzsjdk_str_free_remainder_count, "2"), ShadowToast.getTextOfLatestToast())
        // The two more pages use up the last free uses, and the third toast shows the finished
        // text instead of a count.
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
        // The fifth general watermark is latitude and longitude, type 4.
        pickGeneralWatermark(home, 4)
        assertEquals(4, home.binding.watermarkSuit.watermarkInfo.type)
    }

    @Test
    fun thePickerSheetStopsReloadingItsRecentTabOnceTheListIsIn() {
        val home = openHome()
        var loads = 0
        // observeForever needs no lifecycle and also receives a value the list already holds, so a
        // list that is already loaded counts as one load.
        home.viewModel.watermarkList.observeForever { loads++ }
        home.binding.shotOptions.onShotOptionsListener!!.onWatermarkClick()
        // Waits two seconds of real time, idling the main looper every 20 ms so that results
        // posted from other threads are delivered. The count must end between 1 and 3, so a recent
        // tab that kept reloading would fail.
        val end = System.currentTimeMillis() + 2000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("the recent tab loaded $loads times", loads in 1..3)
    }

    /** Taps the middle of the watermark on the home preview. */
    private fun tapWatermark(home: HomeActivity) {
        val area = home.binding.watermarkSuit.foregroundLayout
        val mark = area.waterMarkView!!
        // left and top are relative to the watermark's parent, so this centre is in the area's
        // coordinates when the area is that parent.
        val x = mark.left + mark.width / 2
        val y = mark.top + mark.height / 2
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart and with meta state 0, together make one
        // tap.
        area.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        area.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The editor's rows, laid out. */
    private fun editorRows(editor: Dialog = ShadowDialog.getLatestDialog()): RecyclerView {
        val rows = editor.findViewById<RecyclerView>(R.id.edit_list)
        // measure(0, 0) passes UNSPECIFIED for both sides. The 1080 by 4000 layout is tall enough
        // for each editor row to get a view holder that findViewHolderForAdapterPosition can
        // return.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 4000)
        return rows
    }

    private fun row(rows: RecyclerView, type: PropertyType): View {
        // indexOfFirst gives -1 when no item has the type. No holder exists at -1, so the !! below
        // throws.
        val position = (rows.adapter as EditItemAdapter).items.indexOfFirst { it.type == type }
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The texts the preview's watermark shows. */
    private fun shownTexts(home: HomeActivity): List<String> =
        texts(home.binding.watermarkSuit.foregroundLayout.waterMarkView!!.contentView)

    /**
     * Walks depth first in child order. A hidden or gone view drops its whole subtree, so turning
     * a row off removes its texts from the list.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun editsInTheHomeEditorShowOnThePreviewAndStayAfterSave() {
        val home = openHome()
        tapWatermark(home)
        val editor = ShadowDialog.getLatestDialog()
        assertTrue(editor.isShowing)

        // The remark row opens the text editor; the text typed there shows on the preview.
        row(editorRows(), PropertyType.Remark).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val textEditor = ShadowDialog.getLatestDialog()
        textEditor.findViewById<EditText>(R.id.edit_text).setText("Site 7")
        textEditor.findViewById<View>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // endsWith allows for other text shown before the typed remark in the same view.
        assertTrue(shownTexts(home).any { it.endsWith("Site 7") })

        // A toggled row shows too: the time goes off the preview.
        val timeShown = shownTexts(home).size
        // The editor is passed in because the text editor was the last dialog shown.
        row(editorRows(editor), PropertyType.Time).findViewById<View>(R.id.radio_button).performClick()
        assertTrue(shownTexts(home).size < timeShown)
        val edited = shownTexts(home)

        editor.findViewById<View>(R.id.edit_save_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(editor.isShowing)
        assertEquals(edited, shownTexts(home))
        assertTrue(home.watermarkData.part.any { it.type == PropertyType.Remark && it.value.endsWith("Site 7") })

        // The editor opens again with the saved rows; a change closed without saving is undone.
        tapWatermark(home)
        val again = ShadowDialog.getLatestDialog()
        assertNotSame(editor, again)
        assertTrue(again.isShowing)
        // Turning the remark off takes it off the preview at once, before any save.
        row(editorRows(), PropertyType.Remark).findViewById<View>(R.id.radio_button).performClick()
        assertFalse(shownTexts(home).any { it.endsWith("Site 7") })
        // Closing without saving returns the preview to the texts that were saved before.
        again.findViewById<View>(R.id.edit_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(edited, shownTexts(home))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    fun withoutLocationPermissionTheLocationRowOpensThePickerWhosePhotoGoesThroughCropToTheSavePage() {
        val home = openHome()
        shadowOf(home).nextStartedActivity
        tapWatermark(home)
        row(editorRows(), PropertyType.Location).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pickerIntent = shadowOf(home).nextStartedActivity
        assertEquals(MediaPickerActivity::class.java.name, pickerIntent.component!!.className)

        // The gallery holds one red photo of 480 x 640 px.
        shadowOf(home.application).grantPermissions(*(PermissionHelper.basePermissions + PermissionHelper.extraPermissions).toTypedArray())
        val store = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        val photo = File(home.cacheDir, "red.png")
        photo.outputStream().use {
            Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // Maps the Uri for id 1 to the PNG, so opening that content Uri reads this photo.
        store.files[ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, 1)] = photo
        val columns = arrayOf(Media._ID, Media.DATA, Media.SIZE, Media.TITLE, Media.DATE_ADDED, Media.MIME_TYPE, Media.WIDTH, Media.HEIGHT)
        // The values follow the column order: id 1, the path, the file's length, title red, date
        // 1, the MIME type, then width 480 and height 640.
        store.cursor = MatrixCursor(columns).apply { addRow(arrayOf<Any>(1L, photo.path, photo.length(), "red", 1L, "image/png", 480, 640)) }

        val picker = Robolectric.buildActivity(MediaPickerActivity::class.java, pickerIntent).setup().get()
        awaitOnMain { picker.mediaAdapter.itemCount.takeIf { it == 1 } }
        picker.viewBinding.recyclerView.apply { measure(0, 0); layout(0, 0, 360, 640) }
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The picker starts the crop page for a result, and that result is handed back to the
        // picker further down as RESULT_OK.
        val cropIntent = shadowOf(picker).nextStartedActivityForResult
        // The photo loads before the crop page is first laid out; once it is, the whole photo is on the view.
        val cropPage = Robolectric.buildActivity(ImageCropActivity::class.java, cropIntent.intent).create()
        val crop = cropPage.get()
        val image = crop.binding.ucropView.cropImageView
        awaitOnMain { image.viewBitmap }
        cropPage.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        // The view is at most the 360 px screen width, and the scale fits both sides. For a 360 px
        // wide view the scale is at most 0.75, which gives 360 by 480.
        assertTrue(image.width in 1..360 && image.currentScale * 480 <= image.width && image.currentScale * 640 <= image.height)

        crop.binding.tvConfirm.performClick()
        // Polls the started intents until one carries extra_image; any intent popped without that
        // extra is dropped.
        val saveIntent = awaitOnMain { shadowOf(crop).nextStartedActivity?.takeIf { it.hasExtra("extra_image") } }
        shadowOf(picker).receiveResult(cropIntent.intent, Activity.RESULT_OK, null)
        assertTrue(picker.isFinishing)
        val cropped = BitmapFactory.decodeFile(saveIntent.getParcelableExtra<Uri>("extra_image")!!.path)
        // Confirming without moving the crop keeps the whole 480 by 640 photo.
        assertEquals(listOf(480, 640), listOf(cropped.width, cropped.height))

        val page = Robolectric.buildActivity(WatermarkSaveActivity::class.java, saveIntent).setup().get()
        page.binding.footerText.performClick()
        assertEquals(MarkListActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun theAlbumButtonOpensThePickerOncePermissionIsGranted() {
        val home = openHome()
        shadowOf(home).nextStartedActivity
        shadowOf(home.application).grantPermissions(*PermissionHelper.MEDIA.toTypedArray())
        val album = home.binding.takePhotoOptions.binding.groupPhotoAlbum
        home.binding.takePhotoOptions.findViewById<View>(album.referencedIds[0]).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A system pick intent over the external images collection, unlike the app's own picker
        // that the location row opens.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_PICK, opened.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, opened.data)
    }
}
