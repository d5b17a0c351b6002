/*
 * Declares a Retrofit service with two suspend POST calls: one sends the login SMS and one logs
 * in. Both take the same pkg, tk, os and type query parameters, send a OneKeyLoginRequestBean as
 * the body, and return a OneKeyLoginResultBean.
 */
package app.callback

import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginApi {
    // 发一键登录短信
    @POST("/api/v1/user/send/login/sms")
    suspend fun sendLoginSms(
        @Query("pkg") pkg: String,
        @Query("tk") tk: String,
        @Query("os") os: String,
        @Query("type") type: Int,
        @Body request: OneKeyLoginRequestBean
    ): OneKeyLoginResultBean

    // 一键登录
    @POST("/api/v1/user/login")
    suspend fun login(
        @Query("pkg") pkg: String,
        @Query("tk") tk: String,
        @Query("os") os: String,
        @Query("type") type: Int,
        @Body request: OneKeyLoginRequestBean
    ): OneKeyLoginResultBean
}
