package app.renewal

import android.app.Activity
import android.view.View
import app.common2.ConsentDialog

/**
 * Kind picks the branch; target must be the class that branch casts to.
 */
class DialogClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only kind 2 is matched, and every other value finishes the activity. A target of the
        // wrong class throws ClassCastException.
        when (kind) {
            // Agree: the callback runs before the dialog closes.
            2 -> (target as ConsentDialog).run {
                onConfirm?.invoke()
                dismiss()
            }
            // The toolbar's back icon.
            else -> (target as Activity).finish()
        }
    }
}
