/*
 * Builds and caches one Retrofit client per base URL. The base URL comes from the app.server
 * system property, or a fixed default when that property is unset. Its OkHttp client has 15-second
 * timeouts, an encryption interceptor limited to the base URL's host, optional logging
 * interceptors and an error interceptor. errorHandler is a settable callback, and nothing in this
 * object invokes it.
 */
package network2

import android.app.Application
import android.util.Log
import app.context.AppContext
import com.torravia.cammark.BuildConfig
import app.log.LogParams
import app.network.EncryptionInterceptor
import app.network.LogPrinter
import app.network.LogUtils
import app.network.Logging
import com.product.base.network.exception.StatusCodeException
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ErrorHandlers {

    /**
     * The getter rereads the property on every access, so a change to app.server takes effect on
     * the next use.
     */
    private val BASE_URL get() = System.getProperty("app.server") ?: "https://api.demo.example"

    var errorHandler: ((StatusCodeException) -> Unit)? = null
        set(value) {
            field = value
        }
    private val retrofitCache: MutableMap<String, Retrofit> by lazy {
        LinkedHashMap<String, Retrofit>()
    }

    private fun createRetrofit(): Retrofit {
        val context: Application = AppContext.application

        // host part of the base url, without scheme, port or path
        val start = BASE_URL.indexOf("//") + 2
        val slash = BASE_URL.indexOf("/", start)
        val colon = BASE_URL.indexOf(":", start)
        val host = if (colon != -1) {
            BASE_URL.substring(start, colon)
        } else if (slash != -1) {
            BASE_URL.substring(start, slash)
        } else {
            BASE_URL.substring(start, BASE_URL.length)
        }
        val hosts = hashSetOf(host)

        val timeout: Long? = 15L
        val logParams = LogParams(true, "Watermark_Encryption")
        val builder = OkHttpClient.Builder()
        if (timeout != null) {
            builder.connectTimeout(timeout, TimeUnit.SECONDS)
            builder.readTimeout(timeout, TimeUnit.SECONDS)
            builder.writeTimeout(timeout, TimeUnit.SECONDS)
        }
        // OkHttp runs interceptors in the order they are added, so encryption sees each request
        // before logging and error handling do.
        builder.addInterceptor(EncryptionInterceptor(hosts, logParams, null))
        if (logParams.useDefaultLog) {
            LogUtils.log(logParams.tag, "addNetworkInterceptor")
            builder.addInterceptor(Logging(LogPrinter(logParams)))
        }
        builder.addInterceptor(ErrorInterceptor())
        if (BuildConfig.DEBUG_LOG) {
            val interceptor = HttpLoggingInterceptor { message -> Log.d("HttpLog", message) }
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(interceptor)
        }
        val client = builder.build()

        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())

        return retrofitBuilder.build()
    }

    fun getRetrofit(): Retrofit {
        // The cache is keyed by the current URL, so changing app.server yields a new client
        // instead of reusing the old one.
        val baseUrl = BASE_URL
        if (!retrofitCache.containsKey(baseUrl)) {
            synchronized(this) {
                // The key is checked again under the lock, so two callers that both missed still
                // create only one client for the URL.
                if (!retrofitCache.containsKey(baseUrl)) {
                    val retrofit = createRetrofit()
                    retrofitCache[baseUrl] = retrofit
                }
            }
        }
        return retrofitCache[baseUrl]!!
    }

}
