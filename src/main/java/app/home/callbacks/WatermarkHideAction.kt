/*
 * Commits a pending watermark move unless the flag is set; DialogDismissAction sets that flag
 * after its own commit, so a shared flag stops a second commit.
 */
package app.home.callbacks

import com.torravia.cammark.home.HomeActivity
import kotlin.jvm.internal.Ref

class WatermarkHideAction(
    private val hiddenFlag: Ref.BooleanRef,
    private val activity: HomeActivity,
) : () -> Unit {
    override fun invoke() {
        if (!hiddenFlag.element) {
            activity.binding.watermarkSuit.commitPendingMove()
        }
    }
}
