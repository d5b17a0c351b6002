package app.watermark

import android.view.View
import com.torravia.cammark.watermark.MarkListActivity

class EmptyStateVisibilityHandler(
    val activity: MarkListActivity,
) : (Boolean) -> Unit {
    /**
     * True shows the tabs and pager and hides the empty view; false does the reverse, so exactly
     * one state is visible.
     */
    override fun invoke(visible: Boolean) {
        when {
            visible -> {
                activity.binding.tabLayout.visibility = View.VISIBLE
                activity.binding.viewPager.visibility = View.VISIBLE
                activity.binding.emptyView.visibility = View.GONE
            }
            else -> {
                activity.binding.viewPager.visibility = View.GONE
                activity.binding.tabLayout.visibility = View.GONE
                activity.binding.emptyView.visibility = View.VISIBLE
            }
        }
    }
}
