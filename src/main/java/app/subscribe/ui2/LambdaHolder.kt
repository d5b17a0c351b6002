@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.subscribe.ui2

import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Lambda

/**
 * 暂存一个挂起代码块和两个普通回调
 */
class LambdaHolder {

    /**
     * Holds untyped callbacks; callers must cast them back to their real signature.
     */
    var firstAction: Lambda<*>? = null
    var secondAction: Lambda<*>? = null
    var suspendBlock: SuspendLambda? = null
}
