/*
 * Wires a BannerIndicator to a ViewPager2 through IvUtil and checks that the dots follow the real
 * banner, not the adapter page. With three banners the adapter reports six items, yet only three
 * dots are drawn. After a jump to page 4, the indicator is expected to report position 1, with
 * only the middle dot widened.
 */
package indicator

import android.app.Application
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.viewpager2.widget.ViewPager2
import app.subscribe.ui2.BannerAdapter
import com.base.subscribe.bean.BannerInfo
import com.lib.banner.indictor.BannerIndicator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IvUtilTest {

    @Test
    fun bannerDotsFollowTheRealPageOfTheLoopingPager() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val pager = ViewPager2(activity)
        val indicator = BannerIndicator(activity)
        activity.setContentView(LinearLayout(activity).apply { addView(pager); addView(indicator) })
        val adapter = BannerAdapter(arrayListOf(BannerInfo(title = "a"), BannerInfo(title = "b"), BannerInfo(title = "c")))
        pager.adapter = adapter

        indicator.setPager(IvUtil(pager, adapter))
        indicator.refreshDots()
        // One dot per real banner, although the looping adapter holds more pages.
        assertEquals(3, indicator.dots.size)
        assertEquals(6, adapter.itemCount)

        // Passing false moves the pager at once, so no scroll animation has to finish before the
        // dots are refreshed.
        pager.setCurrentItem(4, false)
        indicator.refreshDots()
        assertEquals(1, indicator.pager!!.getCurrentPosition())
        // The current dot's width is dotsSize times ratio, truncated to Int; the other dots keep
        // dotsSize.
        val wide = (indicator.dotsSize * indicator.ratio).toInt()
        assertEquals(listOf(indicator.dotsSize.toInt(), wide, indicator.dotsSize.toInt()), indicator.dots.map { it.layoutParams.width })
    }
}
