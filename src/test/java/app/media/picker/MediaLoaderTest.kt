/*
 * Tests the image picker's loading path under Robolectric. A MatrixCursor is served through a
 * registered content provider and read by ImageCursorLoader inside MediaLoaderCallbacks.
 * SortingResultCallback then orders the MediaItem list before handing it to a MediaListCallback.
 * The first test drives the whole chain through LoaderManager and pumps the main looper until a
 * result arrives. The second calls buildItems and SortingResultCallback.onResult directly to pin
 * down how they handle null input and missing or null columns.
 */
package app.media.picker

import android.app.Application
import android.database.MatrixCursor
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore.Images.Media
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import app.media.MediaStoreStandIn
import app.media.loader.ImageCursorLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaLoaderTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Row values are positional and follow the loader's PROJECTION, so the array length must match
     * its column count or addRow throws; only id, path and date added vary between rows.
     */
    private fun row(id: Long, path: String?, added: Long) =
        arrayOf<Any?>(id, path, 10L, "t$id", added, "image/png", 4, 3)

    /** The picker's load: MediaStore rows through the loader, sorted newest first, loader 1 destroyed after. */
    @Test
    fun loadsImagesNewestFirstThenDestroysTheLoader() {
        // Rows are added in id order so the expected order 2, 3, 1 can only come from sorting on
        // date added: 2^32 is newer than 100, which is newer than 0.
        val cursor = MatrixCursor(ImageCursorLoader(activity).PROJECTION).apply {
            addRow(row(1, "/sdcard/DCIM/Camera/a.png", 0))
            addRow(row(2, "/sdcard/Pictures/b.png", 1L shl 32)) // a difference toInt() would read as 0
            addRow(row(3, "/sdcard/DCIM/Camera/c.png", 100))
        }
        // Registers MediaStoreStandIn under the "media" authority and gives it this cursor; its
        // args are later expected to be the three image MIME types.
        val store = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media").also { it.cursor = cursor }
        var result: ArrayList<MediaItem>? = null
        val callback = object : MediaListCallback {
            override fun onResult(list: ArrayList<MediaItem>?) { result = list }
        }
        // Loader id 1 is looked up again at the end to show the loader was destroyed once its
        // result was delivered.
        LoaderManager.getInstance(activity).initLoader(1, Bundle().apply { putInt("bundle_type", 1) },
            MediaLoaderCallbacks(ImageCursorLoader(activity), SortingResultCallback(activity, callback)))
        // Loading runs off the main thread, so the loop alternates idling the main looper with
        // short sleeps and gives up after ten seconds; result!! then fails the test if nothing
        // arrived.
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        val items = result!!
        assertEquals(listOf("image/jpeg", "image/jpg", "image/png"), store.args)
        assertEquals(listOf(2L, 3L, 1L), items.map { it.id })
        // The URI is built from the external images content URI plus the row id, not from the file
        // path.
        assertEquals("content://media/external/images/media/2", items[0].uri.toString())
        // displayName is the file's parent folder: /sdcard/Pictures/b.png gives Pictures.
        assertEquals(listOf("Pictures", "Camera", "Camera"), items.map { it.displayName })
        assertNull(LoaderManager.getInstance(activity).getLoader<Any>(1))
    }

    /** Null cursor gives null; absent or null columns give the defaults; a null list is passed on unsorted. */
    @Test
    fun buildItemsDefaultsAndNullResults() {
        val loader = ImageCursorLoader(activity)
        assertNull(loader.buildItems(null))
        // Only three columns exist and two of them are null, so path and displayName must come out
        // empty and width and createTime zero.
        val cursor = MatrixCursor(arrayOf(Media._ID, Media.DATA, Media.WIDTH)).apply { addRow(arrayOf<Any?>(7L, null, null)) }
        val item = loader.buildItems(cursor)!!.single()
        assertEquals(listOf(7L, "", 0, 0L, ""), listOf(item.id, item.path, item.width, item.createTime, item.displayName))
        // Starts non-null so the later assertion proves that onResult(null) was forwarded rather
        // than never called.
        var passed: Any? = "unset"
        SortingResultCallback(activity, object : MediaListCallback {
            override fun onResult(result: ArrayList<MediaItem>?) { passed = result }
        }).onResult(null)
        assertNull(passed)
    }
}
