package app.context

import android.app.Application
import android.content.Context
import app.ad.AdInfo
import app.log.AppParams

/**
 * The application and the request parameters the network layer reads, set once by
 * AppSdkInitializer.init.
 */
object AppContext {
    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application
        private set
    private var params: AppParams? = null
    private var debugLog: Boolean = false
    /**
     * Null until init, so a request made earlier finds no token or headers.
     */
    var adInfo: AdInfo? = null
        private set

    fun init(application: Application, params: AppParams, debugLog: Boolean, adInfo: AdInfo) {
        this.application = application
        this.params = params
        this.debugLog = debugLog
        this.adInfo = adInfo
    }

    fun context(): Context = application
}
