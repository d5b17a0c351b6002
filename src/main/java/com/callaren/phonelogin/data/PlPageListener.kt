package com.callaren.phonelogin.data

/** A login page in ListenerRegistry, told when it is to close. */
interface PlPageListener {
    /**
     * Takes no arguments; the page decides for itself how it closes.
     */
    fun onListener()
}
