/*
 * Callbacks for preview start and stop, capture start and end, and mode changes.
 */
package camera.ui

interface ShutterListener {

    fun onPreviewStart()

    fun onPreviewStop()

    fun onCaptureStart()

    fun onCaptureEnd()

    fun onModeChanged()
}
