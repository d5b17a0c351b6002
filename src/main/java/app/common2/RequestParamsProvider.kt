/*
 * Supplies AdInfo values: a token read from AppPreferences, an app name string from the referenced
 * application, and request headers.
 */
package app.common2

import android.app.Application
import app.ad.AdInfo
import com.torravia.cammark.AppSdkInitializer
import com.torravia.cammark.R
import data.prefs.AppPreferences
import kotlin.jvm.internal.Ref

class RequestParamsProvider(
    private val applicationRef: Ref.ObjectRef<Application>,
    private val owner: AppSdkInitializer,
) : AdInfo {
    override fun getToken(): String {
        // A null stored name becomes an empty string, so callers never get null.
        return AppPreferences.getInstance(owner.application).name ?: ""
    }
    override fun getAppName(): String {
        return applicationRef.element.getString(R.string.pzsjdk_app_a_l)
    }
    /**
     * A new map is built on every call; insertion order puts device before api-token, and a null
     * service token is sent as an empty string.
     */
    override fun getHeaders(): LinkedHashMap<String, String> = linkedMapOf<String, String>().apply {
        put("device", "phone")
        put("api-token", owner.service.token ?: "")
    }


}
