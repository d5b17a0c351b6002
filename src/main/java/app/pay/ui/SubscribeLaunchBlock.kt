/*
 * Fills a LambdaHolder for a subscription launch. Its suspend block becomes a MultiSkuQueryLambda
 * built from eventName. Its first and second actions are a login-result handler and a phone-login
 * action, each given type 0 and the ProductViewModel owner.
 */
package app.pay.ui

import app.subscribe.ui2.LambdaHolder
import app.subscribe.ui2.LoginResultHandler
import app.subscribe.ui2.PhoneLoginAction

class SubscribeLaunchBlock : Function1<LambdaHolder, Unit> {
    private val eventName : String
    private val owner : ProductViewModel

    constructor(eventName : String, owner : ProductViewModel) : super() {
        this.eventName = eventName
        this.owner = owner

    }

    override fun invoke(holder: LambdaHolder) {
        holder.suspendBlock = MultiSkuQueryLambda(eventName)
        holder.firstAction = LoginResultHandler(0, this.owner)
        holder.secondAction = PhoneLoginAction(0, this.owner)
    }
}
