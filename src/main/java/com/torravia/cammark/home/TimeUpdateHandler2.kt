/*
 * Passes only positive time values to the activity; zero and negative values, such as 0, are
 * dropped silently.
 */
package com.torravia.cammark.home

class TimeUpdateHandler2(private val activity: HomeActivity) : (Long) -> Unit {
    override fun invoke(timeMillis: Long) {
        if (timeMillis > 0L) {
            activity.onTimeChanged(timeMillis)
        }
    }
}
