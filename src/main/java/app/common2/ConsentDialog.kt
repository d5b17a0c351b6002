/*
 * Shows an alert-styled dialog built from an inflated text layout; back presses and outside taps
 * can't dismiss it, and each onStart attaches a click listener to its label.
 */
package app.common2

import android.app.Dialog
import app.renewal.DialogClickListener
import app.ui.binding.ConstraintTextBinding
import com.torravia.cammark.R
import com.torravia.cammark.home.HomeActivity

class ConsentDialog constructor(context: HomeActivity) :
    Dialog(context, R.style.Theme_Dialog_Alert) {

    private val binding by lazy {
        ConstraintTextBinding.inflate(layoutInflater)
    }

    var onConfirm: (() -> Unit)? = null

    init {
        setContentView(binding.root)
        setCancelable(false)
    }

    override fun onStart() {
        super.onStart()
        binding.label.setOnClickListener(DialogClickListener(this, 2))
    }
}
