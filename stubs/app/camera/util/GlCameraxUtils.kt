package app.camera.util

import android.app.Application
import android.content.Context

/**
 * Stand-in for the GL camera toolkit's entry point: the camera filters render on the GPU, which
 * this host does not have. It keeps what the app's code reads from it, the application set at
 * start-up and the reporter that errors of the GL code go to.
 */
class GlCameraxUtils private constructor(
    val application: Application,
    val errorReporter: (Exception) -> Unit
) {
    val context: Context get() = application

    companion object {
        @JvmStatic
        var instance: GlCameraxUtils? = null
            private set

        /** The first call sets the instance; later calls return it unchanged. */
        @JvmStatic
        fun getInstance(application: Application, errorReporter: (Exception) -> Unit): GlCameraxUtils =
            instance ?: GlCameraxUtils(application, errorReporter).also { instance = it }
    }
}
