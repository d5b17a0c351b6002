package phonelogin.ui

import com.callaren.phonelogin.page.PlNoteLoginActivity

internal class ActivityFinishAction(private val activity: PlNoteLoginActivity) : () -> Unit {
    override fun invoke() {
        // finishes through Activity.finish(), bypassing the activity's own finish override
        PlNoteLoginActivity.superFinish(activity)
        // Passing 0 for both animations makes the finish show no transition.
        activity.overridePendingTransition(0, 0)
    }
}
