/*
 * Shows a fixed-width invite dialog on a team screen. It fills an editable team name and a code,
 * builds a share message from them, and wires its views to click handlers. The binding is inflated
 * lazily on first access, and init touches it through setContentView, so a missing view fails when
 * the dialog is constructed. On dismiss, any non-empty text left in the name field goes to the
 * optional callback given at construction. show does nothing when the host activity is finishing
 * or destroyed.
 */
package invite

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import lifecycle.Analytics
import app.common.ScreenUtils
import com.torravia.cammark.BuildConfig
import app.dialog.AbandonClickHandler
import app.message.ClickDispatcher
import app.pay.ui.ActionClickListener
import app.pay.ui.ActionClickListener2
import app.picker.ClickHandler
import app.team.manager.InviteByNameHandler
import app.ui.binding.ConstraintFormBinding
import com.torravia.cammark.R
import com.torravia.cammark.team.mine.MyTeamActivity

class InviteDialog(context: MyTeamActivity,teamName: String,code: String,wxName: String,downLink: String,onNameConfirmed: InviteByNameHandler?):Dialog(context,R.style.invite_dialog) {

    val binding: ConstraintFormBinding by lazy {
        val view = layoutInflater.inflate(R.layout.invite_dialog, null, false)
        // Required children are looked up in order; the first missing one is reported by its resource name
        var missingId = R.id.close
        // Each return@run leaves the block and falls through to the throw below, with missingId
        // still holding the ID of the view that was not found.
        run {
            val avatar = ViewBindings.findChildViewById<ImageView>(view, R.id.close) ?: return@run
            missingId = R.id.copy
            val name = ViewBindings.findChildViewById<TextView>(view, R.id.copy) ?: return@run
            missingId = R.id.edit_name
            val badge = ViewBindings.findChildViewById<ImageView>(view, R.id.edit_name) ?: return@run
            missingId = R.id.group_info
            val status = ViewBindings.findChildViewById<TextView>(view, R.id.group_info) ?: return@run
            missingId = R.id.im_team
            // Views found but not assigned are only checked for existence; the binding keeps just
            // the eight views passed to ConstraintFormBinding plus the root.
            ViewBindings.findChildViewById<ImageView>(view, R.id.im_team) ?: return@run
            missingId = R.id.input_info
            ViewBindings.findChildViewById<TextView>(view, R.id.input_info) ?: return@run
            missingId = R.id.line
            val divider = ViewBindings.findChildViewById<View>(view, R.id.line) ?: return@run
            missingId = R.id.name
            val input = ViewBindings.findChildViewById<EditText>(view, R.id.name) ?: return@run
            missingId = R.id.name_title
            ViewBindings.findChildViewById<TextView>(view, R.id.name_title) ?: return@run
            missingId = R.id.now_tx
            ViewBindings.findChildViewById<TextView>(view, R.id.now_tx) ?: return@run
            missingId = R.id.number
            val label = ViewBindings.findChildViewById<TextView>(view, R.id.number) ?: return@run
            missingId = R.id.option_layout
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.option_layout) ?: return@run
            missingId = R.id.share
            val action = ViewBindings.findChildViewById<TextView>(view, R.id.share) ?: return@run
            missingId = R.id.share_tx
            ViewBindings.findChildViewById<TextView>(view, R.id.share_tx) ?: return@run
            // This ID comes from the androidx.loader R class rather than the app's own R.
            missingId = androidx.loader.R.id.title
            ViewBindings.findChildViewById<TextView>(view, androidx.loader.R.id.title) ?: return@run
            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here instead of the missing-view exception.
            return@lazy ConstraintFormBinding(view as ConstraintLayout, avatar, name, badge, status, divider, input, label, action)
        }
        // getResourceName turns the integer ID into its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * Holds onNameConfirmed, and dismiss calls it with the field text; null means nothing is
     * notified.
     */
    @JvmField
    val uInvite : ((String) -> Unit)?

    init {
        if(!BuildConfig.DEBUG_LOG){
            // Unless BuildConfig.DEBUG_LOG is set, the window gets flag 8192 (FLAG_SECURE), which
            // keeps its content out of screenshots and screen recordings.
            window?.setFlags(8192,8192)
        }
        // The width change below reads root.layoutParams, which a view inflated with a null parent
        // lacks until setContentView attaches it, so this call must come first.
        setContentView(binding.root)
        uInvite = onNameConfirmed
        // 313.33 dp is converted to pixels for the current screen density; only the width is
        // changed.
        binding.root.layoutParams.width= ScreenUtils.dpToPx(context,313.33f)
        // Because the field starts with teamName, dismissing without any edit still passes
        // teamName to uInvite.
        binding.input.setText(teamName)
        binding.label.text = code
        binding.label.setOnClickListener(ActionClickListener(3, this))
        // The arguments fill the format in order: code, a second string resource, wxName, the
        // current field text and downLink. The text is built once here, so later edits to the
        // field do not change the shown message.
        val loadString : String = context.getString(R.string.wechat_invite_hint,code,context.getString(R.string.wechat_qr_hint),wxName,binding.input.text,downLink)
        binding.status.text=loadString
        // Every listener is given this dialog, and the share and badge listeners also get the
        // activity; what each one does is defined in its own class.
        binding.name.setOnClickListener(ActionClickListener2(this, 4))
        binding.action.setOnClickListener(AbandonClickHandler(2, context, this))
        binding.avatar.setOnClickListener(ClickDispatcher(3, this))
        binding.badge.setOnClickListener(ClickHandler(1, this, context))
    }
    override fun show() {
        val context : Context = this.context
        // A dialog on a finishing or destroyed activity cannot attach its window, so show returns
        // without logging or showing.
        if(context is Activity){
            if(context.isFinishing || context.isDestroyed){
                return
            }
        }
        try{
            // The event is logged before super.show, so it is recorded even when show then throws
            // BadTokenException and is swallowed.
            Analytics.logEvent(2,"show","dialog","invite_dialog")
            super.show()
        }catch (exception: WindowManager.BadTokenException){
            // the host window may already be gone
        }
    }
    override fun dismiss() {
        val editableString : String = binding.input.text.toString()
        // The field is read on every call and the callback runs before the window is removed; an
        // empty field skips it, and nothing checks whether the dialog is showing.
        if(editableString.length>0){
            uInvite?.invoke(editableString)
        }
        return super.dismiss()
    }
}
