package app.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import app.pay.dialog.MiscClickListener
import app.subscribe.dialogs.SwitchClickListener
import com.torravia.cammark.R

/**
 * The customer service dialog: shows the service phone number; dial opens the dialer with it and
 * close dismisses.
 */
class AlertDialogHelper(context: Context) : BaseDialog(context) {

    /**
     * Read once from resources when the dialog is built.
     */
    val phoneNumber: String = context.getString(R.string.str_service_phone)

    init {
        // Inflated without attaching, so view is the layout's own root. It is added to
        // BaseDialog's container by hand on the next line.
        val view = LayoutInflater.from(context).inflate(R.layout.app_contact_dialog, container, false)
        container.addView(view)
        view.findViewById<TextView>(R.id.tv_content).text = phoneNumber
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(MiscClickListener(this, 1))
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(SwitchClickListener(this, 1))
    }
}
