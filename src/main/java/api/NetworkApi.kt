package api

import com.product.base.network.BaseResponse
import retrofit2.http.GET

/** The app server's common calls; every answer carries the server's time in its envelope. */
interface NetworkApi {
    /**
     * Only the envelope is read here; its result is left untyped as Any?.
     */
    @GET("/api/v1/time")
    suspend fun fetchServerTime(): BaseResponse<Any?>
}
