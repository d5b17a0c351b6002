/*
 * Builds a bottom sheet from the watermark_save_dialog layout and wires all its views in the
 * constructor, so the dialog is ready as soon as the object exists; showing it is left to whoever
 * holds bottomDialog. The confirm listener reads the EditText only at click time, so onSave gets
 * what was typed, not oldText.
 */
package app.watermark.edit

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.listeners.DialogClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torravia.cammark.R
import com.torravia.cammark.home.HomeActivity

/**
 * Bottom sheet that edits one watermark text: it starts with oldText, confirm hands the typed text
 * to onSave and closes, cancel only closes.
 */
class SaveDialog(
    activity: HomeActivity,
    title: String,
    oldText: String,
    private val onSave: (String) -> Unit,
) {
    class Binding(val root: View) {
        val container: LinearLayout = root.findViewById(R.id.container)
        val tvTitle: TextView = root.findViewById(R.id.tv_title)
        val editText: EditText = root.findViewById(R.id.edit_text)
        val tvCancel: TextView = root.findViewById(R.id.tv_cancel)
        val tvConfirm: TextView = root.findViewById(R.id.tv_confirm)
    }

    val binding = Binding(LayoutInflater.from(activity).inflate(R.layout.watermark_save_dialog, null, false))

    val bottomDialog = BottomSheetDialog(activity)

    init {
        binding.tvTitle.text = title
        binding.editText.setText(oldText)
        // Puts the cursor after the last character, e.g. oldText "Site A" gives selection 6, so
        // typing appends instead of inserting at the start.
        binding.editText.setSelection(oldText.length)
        binding.tvCancel.setOnClickListener(DialogClickListener(2, this))
        binding.tvConfirm.setOnClickListener {
            onSave(binding.editText.text.toString())
            bottomDialog.dismiss()
        }
        bottomDialog.setContentView(binding.root)
    }
}
