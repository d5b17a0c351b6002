package c6

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent

/** Stand-in for the outside permission library: starts settings pages. */
object e0_2 {
    /** The activity behind [context], unwrapping context wrappers; null when there is none. */
    @JvmStatic
    fun b_2(context: Context): Activity? {
        var current: Context? = context
        while (current != null) {
            if (current is Activity) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }

    @JvmStatic
    fun c(activity: Activity?, intent: Intent, requestCode: Int) {
        activity?.startActivityForResult(intent, requestCode)
    }
}
