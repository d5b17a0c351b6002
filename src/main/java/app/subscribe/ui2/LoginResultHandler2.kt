/*
 * Callback whose kind picks the action: kind 0 treats the captured object as the login activity,
 * shows a success toast, sets RESULT_OK and finishes it, and any other kind stores the value, cast
 * to String, into a captured string reference.
 */
package app.subscribe.ui2

import android.app.Activity
import android.widget.Toast
import com.base.subscribe.R
import com.base.subscribe.module.login.ALiLoginActivity
import kotlin.jvm.internal.Ref

class LoginResultHandler2(val kind: Int, val capturedRef: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(kind) {
            0 -> {
                val activity = capturedRef as ALiLoginActivity
                Toast.makeText(activity, R.string.str_login_suc, Toast.LENGTH_SHORT).show()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            else -> {
                capturedRef as Ref.ObjectRef<String>
                capturedRef.element = value as String
            }
        }
    }
}
