/*
 * A ViewPager2 adapter that always reports two pages and returns the supplied fragment at each
 * position, so the list needs at least two entries.
 */
package app.subscribe.ui2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class PagerFragmentAdapter(
    activity: FragmentActivity,
    val fragments: ArrayList<Fragment>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = fragments[position]
}
