package restore

import android.view.View
import com.torravia.cammark.home.ui.ShotOptionView

/** Kind 1: the burst panel's restore group, which cancels the pictures taken so far. */
class RestoreClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        // Other kinds do nothing; with kind 1, target must be a ShotOptionView or the cast throws.
        if (kind == 1) (target as ShotOptionView).onShotOptionsListener?.onCancelShots()
    }
}
