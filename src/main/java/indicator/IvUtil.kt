/*
 * Maps the ViewPager2's raw positions onto indexes of the adapter's items by taking a remainder,
 * both for the current page and for each scroll callback it forwards.
 */
package indicator

import androidx.viewpager2.widget.ViewPager2
import app.subscribe.ui2.BannerPagerAdapter
import banner.LoopBannerPager

/** Lets a banner indicator follow a looping ViewPager2 banner: positions fold onto its real items. */
class IvUtil(private val viewPager: ViewPager2, private val adapter: BannerPagerAdapter) : LoopBannerPager {
    override val count: Int
        get() = adapter.items.size

    /**
     * With 3 items, page 7 gives 7 % 3 = 1; an empty adapter gives 0 instead of dividing by zero.
     */
    override fun getCurrentPosition(): Int = if (count == 0) 0 else viewPager.currentItem % count

    override fun addOnPageScrolled(onScrolled: (position: Int, offset: Float) -> Unit) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (count > 0) {
                    onScrolled(position % count, positionOffset)
                }
            }
        })
    }
}
