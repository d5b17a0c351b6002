/*
 * Bottom-anchored, non-cancelable dialog that shows the renewal notice with two clickable phrases.
 * onCreateDialog styles the window, and onCreateView inflates the layout and fills binding after
 * checking that the required views exist. onViewCreated then formats the message and attaches
 * spans whose clicks call PayUtils2 callbacks.
 */
package pay.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.subscribe.ui2.SpannableUtil
import app.subscribe.ui2.ColoredClickableSpan as ColorClickableSpan
import com.base.subscribe.base.SubBaseProtocolDialog
import com.common.pay.R
import pay.PayUtils2
import databinding.RenewalProtocolBinding

class RenewalProtocolDialog : SubBaseProtocolDialog() {

  @JvmField
  var binding: RenewalProtocolBinding? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Neither a back press nor an outside tap closes the dialog.
    dialog?.setCancelable(false)
    dialog?.setCanceledOnTouchOutside(false)

    dialog?.window?.setDimAmount(0.6F)
    dialog?.window?.setGravity(Gravity.BOTTOM)

    // The attributes are edited and then assigned back, because the window applies the changes on
    // that assignment. Width spans the screen and height wraps the content.
    val attributes: WindowManager.LayoutParams? = dialog?.window?.attributes
    attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
    attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
    attributes?.windowAnimations = R.style.show_bottom_in_out
    dialog?.window?.attributes = attributes

    if (dialog != null) {
      binding?.title?.paint?.setFakeBoldText(true)
    }
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.pzsjdk_dialog_renewal_protocol, container, false)
    val root = view as ConstraintLayout
    // missingId holds the id currently being checked, so a failed lookup throws with that view's
    // name. The check order is dialog_msg, sub_cancel, sub_confirm, then title.
    var missingId = R.id.dialog_msg
    val dialogMsg = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
    if (dialogMsg != null) {
      missingId = R.id.sub_cancel
      // sub_cancel and sub_confirm are only checked for presence and are not kept in binding.
      if (ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) != null) {
        missingId = R.id.sub_confirm
        if (ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) != null) {
          missingId = R.id.title
          val title = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
          if (title != null) {
            binding = RenewalProtocolBinding(dialogMsg, title, root)
            return root
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding?.dialogMsg?.let {

      val vipService = getString(R.string.pzsjdk_pay_string_app_protocol_vip_service)
      val renewal = getString(R.string.pzsjdk_pay_string_app_protocol_renewal)
      // Both phrases are formatted into the notice template, and their positions in the result set
      // the span ranges below.
      val message = getString(R.string.pzsjdk_pay_str_member_notice_dialog_renewal, vipService, renewal)

      val message2 = SpannableUtil.createSpannable(message,
        "getString(\n             \u2026 subRenewal\n            )",
        message)

      // indexOf finds the first occurrence. For example, a 4-character vipService found at index
      // 10 gets a span from 10 up to 14, end exclusive.
      val vipServiceStart = message.indexOf(vipService)
      val renewalStart = message.indexOf(renewal)

      val vipSpan = VipServiceClickSpan(ContextCompat.getColor(it.context, R.color.pay_color_464749))
      val renewalSpan = RenewalClickSpan(ContextCompat.getColor(it.context, R.color.pay_color_464749))

      message2.setSpan(vipSpan, vipServiceStart, vipServiceStart + vipService.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      message2.setSpan(renewalSpan, renewalStart, renewalStart + renewal.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

      // LinkMovementMethod lets the TextView route taps to the clickable spans, and the highlight
      // colour is what a tapped span shows.
      it.highlightColor = ContextCompat.getColor(it.context, R.color.colorTranslate)
      it.text = message2
      it.movementMethod = LinkMovementMethod.getInstance()
    }
  }

  /**
   * Tapping this phrase calls PayUtils2.onRefresh if it is set; otherwise nothing happens.
   */
  class VipServiceClickSpan(color: Int) : ColorClickableSpan(color) {
    override fun onClick(view: View) {
      PayUtils2.onRefresh?.invoke()
    }
  }

  /**
   * Tapping this phrase calls PayUtils2.onDismiss if it is set.
   */
  class RenewalClickSpan(color: Int) : ColorClickableSpan(color) {
    override fun onClick(view: View) {
      PayUtils2.onDismiss?.invoke()
    }
  }
}
