/*
 * Writes PaySdk.isOnSubscribe() into the view model's stateLiveData each time run is called.
 * Construction alone does nothing.
 */
package app.settings

import com.torravia.cammark.settings.SettingFragmentVM
import com.tools.pay.PaySdk

class SubscriptionStateCoroutine : Object {

    lateinit var viewModel: SettingFragmentVM

    constructor(viewModel: SettingFragmentVM) {
        this.viewModel = viewModel
    }

    suspend fun run() {
        val liveData = viewModel.stateLiveData
        liveData.value = PaySdk.isOnSubscribe()

    }
}
