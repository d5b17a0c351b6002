/*
 * Serves two callers through one (Any) -> Unit shape. Kind 0 stores a tag string into a Ref. Other
 * kinds wire a SingleProductFragment's query, result and error handlers into a LambdaHolder.
 */
package app.subscribe.ui2

import app.pay.ui.SingleSkuQueryLambda
import app.pay.ui.SingleProductFragment
import kotlin.jvm.internal.Ref

/**
 * kind 0 stores the tag into the ref; otherwise configures the rxLaunch callbacks.
 */
class TagOrLaunchAction(
    private val kind: Int,
    private val target: Any
) : (Any) -> Unit {

    override fun invoke(p: Any) {
        when (kind) {
            /**
             * p = tag
             */
            0 -> {
                (target as Ref.ObjectRef<String>).element = p as String
            }
            /**
             * p = rxLaunch receiver
             */
            else -> {
                // secondAction is the slot that ErrorHandlerElement calls with an uncaught
                // exception.
                val holder = p as LambdaHolder
                val frag = target as SingleProductFragment
                holder.suspendBlock = SingleSkuQueryLambda(frag)
                holder.firstAction = ProductViewBinder(frag)
                holder.secondAction = DialogClickAction(frag, 0)
            }
        }
    }
}
