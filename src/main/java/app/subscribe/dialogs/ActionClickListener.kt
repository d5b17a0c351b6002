/*
 * Handles clicks for several unrelated screens by switching on the integer kind and casting the
 * untyped target to the type that branch expects. Kind 0 closes a bind-account dialog, 1 reports
 * completion to a shot-option view's listener, 2 opens a rename prompt for a photo option row, 3
 * logs an event and opens the mark list for a result, and any other value opens a subscription
 * page. Kind and target must match, because a wrong pairing only fails with a ClassCastException
 * when the click happens.
 */
package app.subscribe.dialogs

import lifecycle.Analytics
import android.content.Intent
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.team.manager.PhotoOptionViewHolder
import app.team.manager.RenameClickListener
import app.ui.binding.EditTextBinding
import com.torravia.cammark.home.ui.ShotOptionView
import com.torravia.cammark.watermark.MarkListActivity
import com.torravia.cammark.watermark.WatermarkSaveActivity
import com.tools.pay.CancelSubscriptionCoroutine
import app.photo.LoadingDialog as CommonDialog
import com.torravia.cammark.R

class ActionClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = target as BindAccountDialog
                dialog.dismiss()
            }
            1 -> (target as ShotOptionView).onShotOptionsListener?.onComplete()
            2 -> {
                val holder = target as PhotoOptionViewHolder
                // Runs with the row's context as receiver, so the dialog, the inflater and every
                // getString call use that context.
                holder.itemView.context.run {
                    val dialog = CommonDialog(this)
                    val editViewBinding = EditTextBinding.inflate(LayoutInflater.from(this))
                    // The name typed here is capped at 10 characters.
                    editViewBinding.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
                    dialog.binding.contentContainer.addView(editViewBinding.root)
                    dialog.setTitleText(getString(R.string.pzsjdk_app_t_u_n_i))
                    // Message row is shown only when there is text for it
                    getString(R.string.pzsjdk_app_t_u_n_d)?.let {
                        dialog.binding.tvMessage.text = it
                        dialog.binding.tvMessage.visibility = View.VISIBLE
                    } ?: run {
                        dialog.binding.tvMessage.visibility = View.GONE
                    }
                    dialog.setConfirmText(getString(R.string.pzsjdk_app_s_l))
                    // The confirm handler gets the edit binding, context, row holder and dialog.
                    dialog.binding.tvConfirm.setOnClickListener(RenameClickListener(editViewBinding, this, holder, dialog))
                    dialog.setCancelText(getString(R.string.pzsjdk_app_c))
                    dialog.show()
                }
            }
            3 -> {
                val activity = target as WatermarkSaveActivity
                Analytics.track(2, "click", "btn", "ck_watermark_on_save")
                // The result comes back to whatever callback the activity registered on this
                // launcher.
                val launcher = activity.saveResultLauncher
                launcher.launch(Intent(activity, MarkListActivity::class.java))
            }
            else -> CancelSubscriptionCoroutine.openHuaweiSubscriptionPage(target as FragmentActivity, view)
        }
    }
}
