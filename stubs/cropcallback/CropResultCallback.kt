package cropcallback

import android.net.Uri

/** Stand-in for uCrop's crop result callback (see cropview.UCropView). */
interface CropResultCallback {
    fun onCropSuccess(resultUri: Uri)
    fun onCropFailure(throwable: Throwable)
}
