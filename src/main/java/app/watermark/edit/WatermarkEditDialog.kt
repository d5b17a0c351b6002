package app.watermark.edit

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.torravia.cammark.R
import com.torravia.cammark.watermark.ui.WatermarkEditViewModel

/**
 * Asks for the name of a custom template of watermark type [style]. Confirming checks the name
 * against the stored templates of that type (ConfirmNameClick) and hands it to [onConfirm];
 * cancelling closes the dialog and runs [onCancel].
 */
class WatermarkEditDialog(
    context: Context,
    val viewModel: WatermarkEditViewModel,
    val style: Int,
) : Dialog(context, R.style.CustomDialog) {

    class Binding(val root: View) {
        val nameInput: EditText = root.findViewById(R.id.et_template_name)
        val confirmButton: View = root.findViewById(R.id.btn_confirm)
        val cancelButton: View = root.findViewById(R.id.btn_cancel)
    }

    /**
     * Built with the dialog, so its views can be filled before the dialog is shown.
     */
    val binding = Binding(LayoutInflater.from(context).inflate(R.layout.dialog_template_name, null))

    /** Set while a confirm click is handled, so a second click does not start another check. */
    var confirmed = false

    var onConfirm: ((String) -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    /** The name the input shows when the dialog opens. */
    var templateName: String
        get() = binding.nameInput.text.toString()
        set(value) {
            binding.nameInput.setText(value)
            // Puts the cursor after the name.
            binding.nameInput.setSelection(value.length)
        }

    init {
        // Attached before any name is set, so setting templateName also goes through this watcher.
        binding.nameInput.addTextChangedListener(ButtonEnablingTextWatcher(this))
        binding.confirmButton.setOnClickListener(ConfirmNameClick(this))
        binding.cancelButton.setOnClickListener(DismissClickHandler(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set only here, but the views already exist from construction.
        setContentView(binding.root)
    }

    /**
     * Same as assigning templateName.
     */
    fun setDefaultName(name: String) {
        templateName = name
    }

    /**
     * The onConfirm property's setter has the same JVM signature; this name avoids the clash.
     */
    @JvmName("setOnConfirmCallback")
    fun setOnConfirm(callback: (String) -> Unit) {
        onConfirm = callback
    }
}
