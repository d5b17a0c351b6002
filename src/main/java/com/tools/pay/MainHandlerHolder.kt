package com.tools.pay

import android.os.Handler
import android.os.Looper

object MainHandlerHolder {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** Runs [block] at once on the main thread, else posts it there. */
    fun runOnMain(block: () -> Unit) {
        // On the main thread it runs before this call returns; from any other thread it runs
        // later, in post order.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }
}
