package app.antifraud

import android.content.Context

/**
 * Stand-in for the outside anti-fraud (device risk) SDK, which no registry serves: it keeps what
 * the app hands it at start and checks nothing, so that the start runs.
 */
object AntiFraudManager {
    var deviceId: String? = null
        private set
    var userId: String? = null
        private set

    fun init(context: Context, deviceId: String, userId: String) {
        this.deviceId = deviceId
        this.userId = userId
    }
}
