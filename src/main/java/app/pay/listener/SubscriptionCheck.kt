/*
 * Stores PaySdk's subscription state in a caller-owned BooleanRef that other holders of the same
 * ref can read.
 */
package app.pay.listener

import com.tools.pay.PaySdk
import kotlin.jvm.internal.Ref

suspend fun checkSubscription(subscribedFlag: Ref.BooleanRef) {
    val subscribed = PaySdk.isOnSubscribe()
    subscribedFlag.element = subscribed
}
