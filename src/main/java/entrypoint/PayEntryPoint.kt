package entrypoint

import api.NetworkApi
import api.PayApi

/**
 * What the app-wide component (app.common2.AppComponent) hands out to classes it does not build,
 * through app.di.EntryPointResolver: the app server's two APIs.
 */
interface PayEntryPoint {
    /**
     * Both methods return what the app-wide component provides. This interface keeps no state.
     */
    fun getPayApi(): PayApi

    fun getNetworkApi(): NetworkApi
}
