package app.subscribe.ui2

import app.pay.ui.MultProductFragment

class BannerPageSelectedAction(private val fragment: MultProductFragment)
    : Function1<Int, Unit> {
    /**
     * pos must be a valid index into banners, or this throws.
     */
    override fun invoke(pos: Int) {
        fragment.binding.tvBannerTitle.text = fragment.banners[pos].title
        fragment.binding.tvBannerDescribe.text = fragment.banners[pos].describe
    }
}
