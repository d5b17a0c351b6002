package app.network

import app.log.LogParams
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Stand-in for the outside network helper's request encryption for the app server's [hosts]. The
 * helper isn't served and the stand-in server reads plain JSON, so requests pass unchanged; only
 * the host they go to is logged.
 */
class EncryptionInterceptor(
    private val hosts: Set<String>,
    private val params: LogParams,
    private val secretKey: String?
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.url.host in hosts) {
            LogUtils.log(params.tag, "request ${request.url.encodedPath}")
        }
        return chain.proceed(request)
    }
}
