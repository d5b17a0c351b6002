/*
 * Shows the banner at the selected page position by copying its title and description into the
 * fragment's two feature text views.
 */
package app.subscribe.ui2

import app.pay.ui.MultProductFragment
import app.pay.ui.tvSubFeatureDescribe
import app.pay.ui.tvSubFeatureTitle

class BannerPageSelectedAction(private val fragment: MultProductFragment)
    : Function1<Int, Unit> {
    override fun invoke(pos: Int) {
        // pos indexes banners directly, so it must be in range or the lookup throws.
        fragment.binding.tvSubFeatureTitle.text = fragment.banners[pos].title
        fragment.binding.tvSubFeatureDescribe.text = fragment.banners[pos].describe
    }
}
