/*
 * Binds three Photos records through PhotoRecordAdapter and checks the time label against the real
 * current date. A record from today shows only its time, and one from this year shows month/day
 * plus time. An older record shows year/month/day plus time. The test also checks the nickname
 * taken from MemberInfo and that an empty location hides the location view.
 */
package app.team.manager

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torravia.cammark.team.MemberInfo
import com.torravia.cammark.team.PhotoList
import com.torravia.cammark.team.Photos
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date

/** The team's photo records: when each was taken, and where. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoRecordAdapterTest {

    @Test
    fun todayShowsOnlyTheTimeThisYearDropsTheYearAndAnEmptyPlaceIsHidden() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The expected labels depend on the actual current date, so today is computed at run time
        // in the same yyyy-MM-dd form the records use.
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        // A date in the current year that is never today: January 1st, or January 2nd when today
        // is January 1st.
        val sameYear = today.substring(0, 4) + if (today.endsWith("-01-01")) "-01-02" else "-01-01"
        val adapter = PhotoRecordAdapter()
        adapter.update(listOf(
            Photos(today, "09:30", "Harbour Road", listOf(PhotoList("a")), MemberInfo("Kai")),
            Photos(sameYear, "10:00", ""),
            Photos("2001-02-03", "11:15", "Dock")
        ))
        val parent = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val rows = (0 until adapter.itemCount).map { i ->
            (adapter.onCreateViewHolder(parent, 0) as PhotoRecordAdapter.PhotoRecordViewHolder).also { adapter.onBindViewHolder(it, i) }
        }
        // For the same-year record the year is dropped and dashes become slashes, so "-01-01"
        // becomes "01/01".
        assertEquals(
            listOf("09:30", sameYear.substring(5).replace("-", "/") + " 10:00", "2001/02/03 11:15"),
            rows.map { it.binding.time.text.toString() }
        )
        assertEquals("Kai", rows[0].binding.nickname.text.toString())
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), rows.map { it.binding.location.visibility })
    }
}
