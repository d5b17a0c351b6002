/*
 * Serves two fixed pages to a ViewPager2. Both fragments are created once with the adapter, and
 * createFragment hands back those same instances.
 */
package app.watermark

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class WatermarkPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    val fragments: List<Fragment> = listOf(
        WatermarkTemplateFragment(),
        WatermarkEditFragment()
    )

    /**
     * Returns the page at index 1, cast to WatermarkEditFragment.
     */
    fun getTemplatesFragment(): WatermarkEditFragment {
        return fragments[1] as WatermarkEditFragment
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
