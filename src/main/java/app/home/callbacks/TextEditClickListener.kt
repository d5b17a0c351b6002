/*
 * Handles clicks for two screens, chosen by kind. Kind 0 returns the edited text from
 * TextEditActivity as an OK result. Any other kind toggles a template's selection in
 * TemplateAdapter, with type as its index.
 */
package app.home.callbacks

import lifecycle.Analytics
import android.app.Activity
import android.content.Intent
import android.view.View
import app.watermark.TemplateAdapter
import com.torravia.cammark.home.TextEditActivity

class TextEditClickListener(private val type: Int, private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as TextEditActivity).run {
                Analytics.logEvent(2, "click", "btn", "ck_text_edit_save")
                val editable = binding.inputField.text
                val result = Intent()
                result.putExtra("type", type)
                result.putExtra("value", editable.toString())
                // modified is true unless the text equals initialValue; a null editable also
                // counts as modified.
                result.putExtra("modified", !(editable?.equals(initialValue) ?: false))
                // Only type 15 logs the extra success event.
                if (type == 15) {
                    Analytics.logEvent(2, "success", "other", "screen_water_edit_success")
                }
                setResult(Activity.RESULT_OK, result)
                finish()
            }
            else -> (target as TemplateAdapter).toggleSelection(type)
        }
    }

}
