/*
 * Once the stub inflates, its btnKnow button opens a RecordSwitchClick of kind 2 for the owning
 * fragment.
 */
package app.team.manager

import android.view.View
import android.view.ViewStub
import com.torravia.cammark.R
import record.RecordSwitchClick

class ViewStubInflateListener(val owner: PhotoListFragment) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, inflated: View) {
        inflated.findViewById<View>(R.id.btnKnow).setOnClickListener(RecordSwitchClick(2, owner))
        inflated.isClickable = true
    }
}
