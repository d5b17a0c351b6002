/*
 * Builds an in-memory Room database whose queries run on the calling thread, stores one template
 * named "Crew" under type 3 through the view model, then presses WatermarkEditDialog's confirm
 * button with several names. Each press is followed by idling the main looper, so that work the
 * dialog starts has finished before the assertions. A taken name under type 3 must leave the
 * confirm callback uncalled and show the template_name_exists toast. The same name under type 4
 * and a new name under type 3 are handed on without their surrounding spaces.
 */
package app.watermark.edit

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import app.watermark.model.CustomWatermarkTemplate
import app.watermark2.PropertyType
import app.watermark2.WatermarkProperty
import com.torravia.cammark.R
import com.torravia.cammark.db.AppDatabase
import com.torravia.cammark.watermark.ui.WatermarkEditViewModel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Executor

/** The custom-template name dialog: a name already used by a template of the same type is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatermarkEditDialogTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Runs each task at once on the caller, so Room work ends inside the call that started it.
     */
    private val direct = Executor { it.run() }
    /**
     * allowMainThreadQueries is needed because the direct executor runs the queries on the test's
     * main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java)
        .setQueryExecutor(direct).setTransactionExecutor(direct).allowMainThreadQueries().build()
    private val vm = WatermarkEditViewModel(db.watermarkDao(), db.itemDao())

    @After
    fun close() = db.close()

    @Test
    fun confirmRefusesATakenNameAndPassesOnANewOneTrimmed() {
        val parts = listOf(WatermarkProperty(PropertyType.Remark, "note"))
        // The insert is launched in viewModelScope, which runs on the main dispatcher, and the
        // idle below lets it finish before any dialog checks names.
        vm.viewModelScope.launch { vm.insertWatermark(CustomWatermarkTemplate(0, 3, parts, "Crew", 0)) }
        shadowOf(Looper.getMainLooper()).idle()

        var confirmed: String? = null
        val dialog = WatermarkEditDialog(app, vm, 3).apply { setOnConfirm { confirmed = it } }

        // The spaces show that the name is trimmed before the lookup, since " Crew " still
        // collides with "Crew".
        dialog.templateName = " Crew "
        dialog.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // confirmed is still null, so the callback was not called for the taken name.
        assertNull(confirmed)
        assertEquals(app.getString(R.string.template_name_exists), ShadowToast.getTextOfLatestToast())

        // The same name under another watermark type is free.
        val other = WatermarkEditDialog(app, vm, 4).apply { setOnConfirm { confirmed = it } }
        // Type 4 has no stored template, so "Crew" passes there.
        other.templateName = "Crew"
        other.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Crew", confirmed)

        // The first dialog is reused after its refusal, so a refusal does not close it for later
        // input.
        dialog.templateName = " Night shift "
        dialog.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The callback receives the name with both spaces removed.
        assertEquals("Night shift", confirmed)
    }
}
