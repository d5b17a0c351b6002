package app.watermark.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** The process-wide coroutine scope, for work that outlives any page (user and VIP refreshes). */
object CoroutineHolder {
    /**
     * MainScope uses the main dispatcher and a SupervisorJob, so one failed job does not cancel
     * the others.
     */
    val scope: CoroutineScope = MainScope()
}
