/*
 * When invoked, sends the same album page show event to Analytics.
 */
package app.home.callbacks

import lifecycle.Analytics

object AlbumPageViewLogger : () -> Unit {
    override fun invoke() {
        Analytics.track(2, "show", "page", "album_page")
    }
}
