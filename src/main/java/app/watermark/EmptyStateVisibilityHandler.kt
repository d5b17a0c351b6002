package app.watermark

import android.view.View
import com.torravia.cammark.watermark.MarkListActivity

class EmptyStateVisibilityHandler(
    val activity: MarkListActivity,
) : (Boolean) -> Unit {
    /**
     * Follows the custom tab's selection mode: true shows its cancel and delete buttons in place of
     * the back icon; false does the reverse.
     */
    override fun invoke(visible: Boolean) {
        when {
            visible -> {
                activity.binding.subtitleText.visibility = View.VISIBLE
                activity.binding.footerText.visibility = View.VISIBLE
                activity.binding.iconImage.visibility = View.GONE
            }
            else -> {
                activity.binding.footerText.visibility = View.GONE
                activity.binding.subtitleText.visibility = View.GONE
                activity.binding.iconImage.visibility = View.VISIBLE
            }
        }
    }
}
