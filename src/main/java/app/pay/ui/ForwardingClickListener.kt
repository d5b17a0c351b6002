/*
 * Routes a click by type: type 0 closes the activity hosting SingleProductFragment, and any other
 * type logs a click event and crops in ImageCropActivity, passing the checked state of its
 * cbOriginal checkbox to cropAndSave.
 */
package app.pay.ui

import android.view.View
import com.torravia.cammark.crop.ImageCropActivity
import lifecycle.Analytics

internal class ForwardingClickListener(private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val fragment = target as SingleProductFragment
                fragment.requireActivity().finish()
            }
            else -> {
                val activity = target as ImageCropActivity
                Analytics.logEvent(2, "click", "btn", "ck_complete")
                activity.cropAndSave(activity.binding.cbOriginal.isChecked())
            }
        }
    }
}
