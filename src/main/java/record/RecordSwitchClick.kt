package record

import android.view.View
import app.team.manager.PhotoListFragment
import app.team.manager.UpdateEvent
import com.torravia.cammark.home.ui.RecordOptionView

/**
 * Kind picks the branch; target must be the class that branch casts to.
 */
class RecordSwitchClick(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only kind 1 takes the first branch; every other kind goes to the PhotoListFragment
        // branch, and a target of the wrong class throws ClassCastException on click.
        when (kind) {
            1 -> (target as RecordOptionView).onRecordOptionListener?.onPause()
            // The button of the load-failure view asks for page 1 again; a success hides the view.
            else -> (target as PhotoListFragment).refreshPhotoRecords(UpdateEvent().apply { refreshNeeded = true })
        }
    }
}
