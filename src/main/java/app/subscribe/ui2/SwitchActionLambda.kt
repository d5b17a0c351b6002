/*
 * A one-argument callback whose effect depends on kind. With 0, it stores the argument as a String
 * into the shared ObjectRef. With 1, it dismisses a NetErrorDialog. With any other value, it pops
 * the PlVerifyInputFrag's navigation back stack. Each branch casts target, so its type must match
 * the kind.
 */
package app.subscribe.ui2

import androidx.navigation.fragment.findNavController
import app.subscribe.dialogs.NetErrorDialog
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

class SwitchActionLambda(private val kind: Int, private val target: Any) : kotlin.Function1<Any?, kotlin.Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                this.target as kotlin.jvm.internal.Ref.ObjectRef<String>
                this.target.element = p1 as String
            }
            1 ->  (this.target as NetErrorDialog).dismiss()
            else -> {
                try {
                    (this.target as PlVerifyInputFrag).findNavController().popBackStack()
                } catch (e: Exception) {
                    // 返回失败时忽略
                }
            }
        }
    }
}
