/*
 * Wraps one of three deferred jobs behind a no-argument function, choosing the job by kind and
 * casting the shared target to the type that job needs. Kind 0 builds a SubscribeRecordAdapter
 * from an OpenRecordFragment's context. Kind 1 inflates the auto-renewal notice layout into a
 * DialogBinding. Every other kind moves the phone-input page on to verification. Each call runs
 * its job again, and nothing is kept between calls.
 */
package app.subscribe.ui2

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.base.subscribe.R
import com.base.subscribe.module.product.dialog.AutoRenewalNoticeDialog
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import app.renewal.OpenRecordFragment

class DeferredInitAction(
    private val target: View.OnCreateContextMenuListener,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        // The kind decides what target must be. Kind 0 needs an OpenRecordFragment, kind 1 an
        // AutoRenewalNoticeDialog, and any other kind a PlPhoneInputFrag.
        when (kind) {
            /**
             * Record adapter for OpenRecordFragment, null on failure
             */
            0 -> {
                // The cast and requireContext both sit inside the try. A target of the wrong type,
                // a fragment with no context, or any other exception while building the adapter
                // all give null instead of throwing.
                return try {
                    SubscribeRecordAdapter((target as OpenRecordFragment).requireContext())
                } catch (e: Exception) {
                    null
                }
            }
            /**
             * Binding for AutoRenewalNoticeDialog
             */
            1 -> {
                val vb = (target as AutoRenewalNoticeDialog)
                    .layoutInflater.inflate(R.layout.dialog_auto_renewal_notice, null, false)
                // id always holds the id of the lookup just tried, so the exception below names
                // the first missing view. The checks run confirm, content, msg, then title, and
                // stop at the first one that is null.
                var id = R.id.confirm
                val confirm = ViewBindings.findChildViewById<AppCompatTextView>(vb, id)
                if (confirm != null) {
                    id = R.id.content
                    val content = ViewBindings.findChildViewById<LinearLayout>(vb, id)
                    if (content != null) {
                        id = R.id.msg
                        val msg = ViewBindings.findChildViewById<AppCompatTextView>(vb, id)
                        if (msg != null) {
                            id = R.id.title
                            val title = ViewBindings.findChildViewById<AppCompatTextView>(vb, id)
                            if (title != null) {
                                // The root is cast to ConstraintLayout, so a layout with a
                                // different root type fails here with a ClassCastException, not
                                // with the missing-view error.
                                return DialogBinding(
                                    vb as ConstraintLayout, confirm,
                                    content, msg,
                                    title
                                )
                            }
                        }
                    }
                }
                val missingId =
                    vb.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            /**
             * Notify the login callback, mark the view selected and open the verify page
             */
            else -> {
                // The callback fires before the cast below, so it runs even if target turns out
                // not to be a PlPhoneInputFrag.
                PhoneLoginHelper.mPlCallback?.onVerifyClick()
                (target as PlPhoneInputFrag).run {
                    binding?.multipleIvAgree?.isSelected = true
                    goToVerifyPage()
                }
                return Unit
            }
        }
    }
}
