/*
 * Callback whose kind picks the action: kinds 0 and 1 both store the received value, cast to
 * String, into a captured string reference, and any other kind treats the captured object as the
 * exit detainment dialog and clicks its red animation view.
 */
package app.subscribe.ui2

import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import kotlin.jvm.internal.Ref

class DialogFieldSetter(val kind: Int, val capturedRef: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(kind) {
            0 -> {
                capturedRef as Ref.ObjectRef<String>
                capturedRef.element = value as String
            }
            1 -> {
                capturedRef as Ref.ObjectRef<String>
                capturedRef.element = value as String
            }
            else -> {
                capturedRef as VipExitDetainmentDialog
                capturedRef.viewBinding.redLottie.performClick()
            }
        }
        return Unit
    }
}
