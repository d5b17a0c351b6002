/*
 * Exercises WatermarkEditViewModel against an in-memory Room AppDatabase whose query and
 * transaction executors run inline, so each DAO call finishes on the calling thread. Suspend calls
 * go through run, which launches them in the view model's scope and idles the main looper until
 * they are done. Calls that are not suspend calls, such as saveWatermark and the load methods, are
 * followed by an explicit idle before their value is read. The tests cover editing a custom
 * template in place, which last-used row wins per type, and the home page's current watermark.
 */
package com.torravia.cammark.watermark.ui

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.watermark.model.CustomWatermarkTemplate
import app.watermark.model.LastUsedWatermarkData
import app.watermark2.PropertyType
import app.watermark2.WatermarkProperty
import com.torravia.cammark.db.AppDatabase
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executor

/** Custom templates and last-used data saved through the edit view model and read back from Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatermarkEditViewModelTest {
    /**
     * Runs each task on the caller's thread; it is used for both Room executors so no query moves
     * to a background pool that idling the main looper would not wait for.
     */
    private val direct = Executor { it.run() }
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .setQueryExecutor(direct).setTransactionExecutor(direct).allowMainThreadQueries().build()
    /**
     * Built from this database's own DAOs, so what the view model writes is what the assertions
     * read back through db.watermarkDao().
     */
    private val vm = WatermarkEditViewModel(db.watermarkDao(), db.itemDao())

    @After
    fun close() = db.close()

    /**
     * viewModelScope dispatches to the main thread, which under Robolectric's paused looper only
     * runs when idle() is called. runCatching keeps any exception so it is rethrown here. If the
     * block is still suspended after the idle, result stays null and the !! fails.
     */
    private fun <T> run(block: suspend () -> T): T {
        var result: Result<T>? = null
        vm.viewModelScope.launch { result = runCatching { block() } }
        shadowOf(Looper.getMainLooper()).idle()
        return result!!.getOrThrow()
    }

    /**
     * A Location property holding place and a Remark "note" with false as its third argument; only
     * the place varies, so two lists compare equal exactly when their places match.
     */
    private fun parts(place: String) =
        listOf(WatermarkProperty(PropertyType.Location, place), WatermarkProperty(PropertyType.Remark, "note", false))

    @Test
    fun templateEditedAndSavedIsReadBackWithItsFields() {
        // Built with id 0 and type 3, the type later passed to loadCustomTemplates and
        // getByTypeAndName. The id returned by insertWatermark is copied back so the save below
        // targets this row.
        val template = CustomWatermarkTemplate(0, 3, parts("Site A"), "Crew", 0)
        val id = run { vm.insertWatermark(template) }
        template.id = id
        template.name = "Crew 2"
        template.part[0].value = "Site B"
        vm.saveWatermark(template)
        shadowOf(Looper.getMainLooper()).idle()
        // A template of type 4, which must stay out of the type-3 list.
        run { vm.insertWatermark(CustomWatermarkTemplate(0, 4, parts("Elsewhere"), "Other", 0)) }

        run { vm.loadCustomTemplates(3) }
        // The pair holds the latest entry and the type's template list; with only the edited
        // template of type 3, both refer to it.
        val (latest, templates) = vm.watermarkPair.value!!
        assertEquals(1, templates.size)
        val read = templates[0] as CustomWatermarkTemplate
        assertEquals(id, read.id)
        assertEquals("Crew 2", read.name)
        assertEquals(parts("Site B"), read.part)
        assertEquals(read, latest)
        // Exactly one row under the new name shows the save changed the row instead of adding a
        // second.
        assertEquals(1, run { db.watermarkDao().getByTypeAndName(3, "Crew 2") }.size)
    }

    @Test
    fun lastUsedDataKeepsOneRowPerTypeAndNewestWins() {
        // Two last-used rows for type 3 with times 10 and 20, then a custom template of the same
        // type timed 15 between them.
        run { vm.insertWatermark(LastUsedWatermarkData(parts("Old"), 10, 3)) }
        run { vm.insertWatermark(LastUsedWatermarkData(parts("New"), 20, 3)) }
        run { vm.insertWatermark(CustomWatermarkTemplate(0, 3, parts("Template"), "T", 15)) }

        run { vm.loadCustomTemplates(3) }
        assertEquals(parts("New"), vm.watermarkPair.value!!.first!!.part)
        run { vm.loadRecentWatermarks() }
        shadowOf(Looper.getMainLooper()).idle()
        // Newest first, 20 then 15: the older last-used row at 10 is not in the recent list.
        assertEquals(listOf(20L, 15L), vm.watermarkList.value!!.map { it.updateTime })
    }

    @Test
    fun homePageGetsTheLastUsedWatermarkNoneBeforeAnyUse() {
        // Before any insert the current watermark stays null.
        vm.loadCurrentWatermark()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(vm.currentWatermark.value)
        run { vm.insertWatermark(LastUsedWatermarkData(parts("Old"), 10, 3)) }
        // Types 3 and 5 differ, yet the newer time wins across them: 20 beats 10.
        run { vm.insertWatermark(LastUsedWatermarkData(parts("New"), 20, 5)) }
        vm.loadCurrentWatermark()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(parts("New"), vm.currentWatermark.value!!.part)
    }
}
