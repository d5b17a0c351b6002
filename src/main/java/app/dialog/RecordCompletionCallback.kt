/*
 * Recycles the bitmap it receives, which may be null, then passes only the uri on.
 */
package app.dialog

import android.graphics.Bitmap
import android.net.Uri

class RecordCompletionCallback(
    val callback: (Uri) -> Unit
) : Function2<Bitmap?, Uri, Unit> {
    override fun invoke(bitmap: Bitmap?, uri: Uri) {
        bitmap?.recycle()
        callback(uri)
    }
}
