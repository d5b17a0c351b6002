/*
 * ScreenActivity records in seen when BaseActivity asks for its content view and when it calls
 * initView, which pins down the order inside onCreate. A second test checks that calling
 * showLoading twice keeps a single dialog and that hideLoading dismisses it.
 */
package base

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseActivityTest {

    class ScreenActivity : BaseActivity() {
        lateinit var root: View
        var extra: String? = null
        val seen = mutableListOf<String>()

        /**
         * The created FrameLayout is kept in root so the test can find where it ends up.
         */
        override fun createContentView(): View = FrameLayout(this).also { root = it; seen += "content" }

        override fun initView() {
            // initView runs once the content is attached and sees fields set before super.onCreate.
            seen += "init:" + (root.parent != null) + ":" + extra
        }
    }

    @Test
    fun onCreateSetsTheContentThenCallsInitView() {
        val controller = Robolectric.buildActivity(ScreenActivity::class.java)
        // The activity is built but not yet created, so this field is set before onCreate runs.
        controller.get().extra = "set before onCreate"
        val activity = controller.create().get()
        // The content is created first. Then initView sees the root already attached and extra
        // already set.
        assertEquals(listOf("content", "init:true:set before onCreate"), activity.seen)
        // The returned root is the first child of android.R.id.content, i.e. it became the
        // activity's content.
        assertSame(activity.root, activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0))
    }

    @Test
    fun showLoadingShowsOneDialogUntilHidden() {
        // setup brings the activity up to resumed, so a dialog can be shown on it.
        val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()
        activity.showLoading()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        activity.showLoading()
        // The latest dialog is still the first one, so the second call did not create another.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        activity.hideLoading()
        // hideLoading dismisses the same dialog instance that was shown.
        assertFalse(dialog.isShowing)
    }
}
