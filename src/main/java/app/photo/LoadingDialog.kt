package app.photo

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.subscribe.ui.SecondaryClickListener
import com.torravia.cammark.R

/**
 * The app's common dialog: a title, an optional message, a container for extra content such as an
 * edit field, and cancel and confirm buttons. Cancel closes it; the caller sets what confirm does.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.CustomDialog) {

    class Binding(val root: View) {
        val tvTitle: TextView = root.findViewById(R.id.tv_title)
        val tvMessage: TextView = root.findViewById(R.id.tv_message)
        val contentContainer: FrameLayout = root.findViewById(R.id.container)
        val tvCancel: TextView = root.findViewById(R.id.tv_cancel)
        val tvConfirm: TextView = root.findViewById(R.id.tv_confirm)
    }

    /**
     * Declared above init so it is set when init runs, since Kotlin runs initialisers in order.
     */
    val binding = Binding(LayoutInflater.from(context).inflate(R.layout.app_common_dialog, null, false))

    init {
        setContentView(binding.root)
        // Hidden until setContent gives it text, so a dialog without a message shows no empty row.
        binding.tvMessage.visibility = View.GONE
        // Confirm gets no listener here; it does nothing until the caller attaches one.
        binding.tvCancel.setOnClickListener(SecondaryClickListener(5, this))
    }

    fun setTitleText(text: String) {
        binding.tvTitle.text = text
    }

    /** The message row shows only once it has text. */
    fun setContent(text: String) {
        binding.tvMessage.text = text
        // An empty string hides the row again.
        binding.tvMessage.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setConfirmText(text: String) {
        binding.tvConfirm.text = text
    }

    fun setCancelText(text: String) {
        binding.tvCancel.text = text
    }
}
