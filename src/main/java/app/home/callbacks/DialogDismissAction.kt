/*
 * Closes the watermark picker and opens the album, committing any pending watermark move first;
 * openAlbum is posted so it runs after the dismissal call returns.
 */
package app.home.callbacks

import com.torravia.cammark.home.HomeActivity
import app.watermark.edit.WatermarkPickerSheet
import kotlin.jvm.internal.Ref

class DialogDismissAction(
    private val flag: Ref.BooleanRef,
    private val activity: HomeActivity,
    private val dialog: WatermarkPickerSheet,
) : () -> Unit {
    override fun invoke() {
        // WatermarkHideAction skips its commit while this same flag is true.
        flag.element = true
        with(activity) {
            binding.watermarkSuit.commitPendingMove()
            dialog.dialog.dismiss()
            binding.watermarkSuit.post { openAlbum() }
        }
    }
}
