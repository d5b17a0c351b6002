package record

import android.view.View
import com.torravia.cammark.home.ui.RecordOptionView

/** Kind 1: the record panel's watermark group, which opens the watermark picker (onResume). */
class RecordWatermarkClick(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Other kinds do nothing; with kind 1, target must be a RecordOptionView or the cast
        // throws.
        if (kind == 1) (target as RecordOptionView).onRecordOptionListener?.onResume()
    }
}
