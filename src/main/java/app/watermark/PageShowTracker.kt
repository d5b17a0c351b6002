/*
 * Logs an album_page "show" page event through Analytics when invoked.
 */
package app.watermark

import lifecycle.Analytics

object PageShowTracker :Function0<Unit>{

    override fun invoke() {
        Analytics.logEvent(2,"show" ,"page","album_page")
    }

}
