/*
 * Resets the shared PickerLauncher, clears cropResultReturn and needCrop, and installs
 * ImageCropLauncher and AlbumPageEntryLogger as its callbacks; launch comes last so it sees these
 * values.
 */
package app.home.callbacks

import com.torravia.cammark.home.HomeActivity
import com.torravia.cammark.picker.PickerLauncher

class PickerSetupAction(
    private val activity: HomeActivity
) : () -> Unit {

    override fun invoke() {
        with(PickerLauncher) {
            reset()
            cropResultReturn = false
            needCrop = false
            filterCallback = ImageCropLauncher(activity)
            finishCallback = AlbumPageEntryLogger
            launch(activity)
        }
    }
}
