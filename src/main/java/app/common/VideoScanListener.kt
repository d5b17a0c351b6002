package app.common

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import app.util.simpleClassName
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting coroutine with the scanned Uri, or null when the scan failed; the
 * continuation must be resumed at most once, so one scan per listener.
 */
class VideoScanListener(private val continuation: Continuation<Uri?>) :
    MediaScannerConnection.OnScanCompletedListener {

    override fun onScanCompleted(path: String, uri: Uri?) {
        Log.d(MediaUtils.simpleClassName(), "saveVideoToAlbumBeforeQ: $path $uri")
        continuation.resume(uri)
    }
}
