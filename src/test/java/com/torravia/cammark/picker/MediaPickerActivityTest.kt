/*
 * Grants the picker's permissions and serves three image rows from a content provider under the
 * "media" authority. It then opens the picker, waits for its adapter to hold all three, opens the
 * folder chooser and reads each popup entry's label.
 */
package com.torravia.cammark.picker

import android.database.MatrixCursor
import android.provider.MediaStore.Images.Media
import android.view.View
import android.widget.TextView
import app.media.MediaStoreStandIn
import com.torravia.cammark.R
import com.torravia.cammark.awaitOnMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import permission.PermissionHelper

/** The photo picker over a gallery of three pictures in two folders. */
@RunWith(RobolectricTestRunner::class)
class MediaPickerActivityTest {
    @Test
    fun theFolderChooserStaysWhilePhotosAreListedAndListsTheFolders() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*(PermissionHelper.basePermissions + PermissionHelper.extraPermissions).toTypedArray())
        // The column order must match each addRow's values. Each path's parent folder becomes a
        // folder name, so two Camera rows and one Pictures row yield the entries Camera and
        // Pictures.
        val columns = arrayOf(Media._ID, Media.DATA, Media.SIZE, Media.TITLE, Media.DATE_ADDED, Media.MIME_TYPE, Media.WIDTH, Media.HEIGHT)
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media").cursor = MatrixCursor(columns).apply {
            addRow(arrayOf<Any>(1L, "/sdcard/DCIM/Camera/a.jpg", 10L, "a", 3L, "image/jpeg", 4, 3))
            addRow(arrayOf<Any>(2L, "/sdcard/DCIM/Camera/b.jpg", 10L, "b", 2L, "image/jpeg", 4, 3))
            addRow(arrayOf<Any>(3L, "/sdcard/Pictures/c.jpg", 10L, "c", 1L, "image/jpeg", 4, 3))
        }

        val picker = Robolectric.buildActivity(MediaPickerActivity::class.java).setup().get()
        awaitOnMain { picker.mediaAdapter.itemCount.takeIf { it == 3 } }

        val chooser = picker.viewBinding.subtitleText
        assertEquals(View.VISIBLE, chooser.visibility)
        assertEquals(app.getString(R.string.pzsjdk_ui_media_select_title), chooser.text.toString())
        chooser.performClick()
        val list = picker.popupWindow.listView!!
        // Each label comes from the popup adapter's getView with no recycled view, so the popup
        // list needs no layout pass.
        val names = (0 until list.adapter.count).map {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.label_text).text.toString()
        }
        // The all-items entry comes first, followed by one entry per folder.
        assertEquals(listOf(app.getString(R.string.picker_filter_all), "Camera", "Pictures"), names)
    }
}
