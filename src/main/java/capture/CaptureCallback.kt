package capture

import android.net.Uri
import java.io.File

/** Receives the photo the camera view's renderer wrote and hands it on as a Uri. */
class CaptureCallback(private val onCompleted: (Uri) -> Unit) {
    fun onCaptured(file: File) = onCompleted(Uri.fromFile(file))
}
