/*
 * Shows a prompt to bind an account, with body text in which the inserted instruction string is
 * clickable. Bind runs mListener and then dismisses, through SwitchClickListener kind 0. Cancel
 * only dismisses, through ActionClickListener kind 0. viewBind is set only in onCreate, so reading
 * it before the dialog is created throws.
 */
package app.subscribe.dialogs

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.ui.dialog.BaseDialog
import app.subscribe.ui2.DialogAccBindBinding
import app.subscribe.ui2.MemberNoticeClick
import com.base.subscribe.R

class BindAccountDialog(ctx: Context, val mListener: () -> Unit) : BaseDialog(ctx, R.style.CustomDialog) {

    private val context = ctx
    lateinit var viewBind: DialogAccBindBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind = DialogAccBindBinding.inflate(getLayoutInflater())
        setContentView(viewBind.root)

        //富文本
        val vipIns = getContext().getString(R.string.string_vip_instruction)
        val completeText = getContext().getString(R.string.str_account_bind_info_title, vipIns)
        val span = SpannableString(completeText)
        // The span covers just the inserted instruction text: if it is 4 characters long and
        // starts at index 10, the span runs from 10 to 14.
        val start = completeText.indexOf(vipIns)
        val end = start + vipIns.length
        span.setSpan(
            MemberNoticeClick(this),
            start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A transparent highlight hides the default tint when the link is tapped.
        viewBind.tvBindBody.highlightColor = ContextCompat.getColor(getContext(), R.color.transparent)
        viewBind.tvBindBody.text = span
        // Without a LinkMovementMethod, clickable spans in the text do not receive taps.
        viewBind.tvBindBody.movementMethod = LinkMovementMethod.getInstance()

        viewBind.tvToBind.setOnClickListener(SwitchClickListener(this, 0))
        viewBind.tvBindCancel.setOnClickListener(ActionClickListener(0, this))

        window?.decorView?.apply {
            // Adds 20dp of bottom padding in pixels, and the +0.5f rounds to the nearest pixel: at
            // density 1.5 this is 30.5, which becomes 30.
            setPadding(
                0,
                0,
                0,
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    context.resources.displayMetrics
                ) + 0.5f).toInt()
            )
        }
    }
}
