package errors

import app.camera.util.GlCameraxUtils

/**
 * Stand-in for the GL camera toolkit's error report (see GLCameraView): the exception goes to the
 * reporter the app gave GlCameraxUtils at start-up.
 */
fun Exception.reportError() {
    GlCameraxUtils.instance?.errorReporter?.invoke(this)
}
