/*
 * Application lifecycle callbacks that record the most recently resumed Activity. While
 * PhoneLoginHelper hides the one-key UI, they also zero out the one-key login Activity's
 * transitions and start simpleOneKeyLogin2 when that Activity is created.
 */
package phonelogin.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.callaren.phonelogin.PhoneLoginHelper
import java.lang.ref.WeakReference

class OneKeyActivityLifecycle : Application.ActivityLifecycleCallbacks{
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        if (PhoneLoginHelper.isHideOneKeyUI && PhoneLoginHelper.isOneKeyLoginActivity(activity)){
            activity.overridePendingTransition(0, 0)
            PhoneLoginHelper.simpleOneKeyLogin2(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Held weakly so the helper does not keep a finished Activity alive.
        PhoneLoginHelper.topActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Zeroing transitions on both creation and destruction means the hidden screen neither
        // enters nor leaves with an animation.
        if (PhoneLoginHelper.isHideOneKeyUI && PhoneLoginHelper.isOneKeyLoginActivity(activity)) {
            activity.overridePendingTransition(0, 0)
        }
    }
}
