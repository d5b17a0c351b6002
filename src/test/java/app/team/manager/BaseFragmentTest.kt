/*
 * Checks BaseFragment's lifecycle contract with a minimal subclass. When the fragment is added,
 * handleArguments gets its arguments before initView runs, and the fragment's view is the
 * subclass's rootView. Page records each call in seen, so both the order and the view identity can
 * be asserted after the synchronous commitNow.
 */
package app.team.manager

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseFragmentTest {

    class Page : BaseFragment() {
        val seen = mutableListOf<String>()
        /**
         * Lazy so requireContext is called only once the fragment is attached.
         */
        override val rootView: View by lazy { FrameLayout(requireContext()) }
        override fun handleArguments(arguments: Bundle) {
            seen += "args:" + arguments.getString("name")
        }
        override fun initView() {
            // Records whether the fragment's view is already this rootView when initView runs.
            seen += "init:" + (view === rootView)
        }
    }

    @Test
    fun argumentsAreHandledThenInitViewRunsOnTheCreatedView() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = Page().apply { arguments = Bundle().apply { putString("name", "team") } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertEquals(listOf("args:team", "init:true"), page.seen)
        assertSame(page.rootView, page.view)
    }
}
