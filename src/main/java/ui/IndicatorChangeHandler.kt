package ui

import com.lib.banner.indictor.BannerIndicator

/** Rebuilds the banner's dots whenever the banner's items change. */
class IndicatorChangeHandler(private val indicator: BannerIndicator) : () -> Unit {
    override fun invoke() {
        // Each call rebuilds every dot, whatever changed.
        indicator.refreshDots()
    }
}
