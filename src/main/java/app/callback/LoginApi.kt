package app.callback

import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2

/**
 * Both endpoints take the same four query values and request body and return the same result type.
 * Only the path differs.
 */
interface LoginApi {
    // 发一键登录短信
    @o_2("/api/v1/user/send/login/sms")
    suspend fun sendLoginSms(
        @t_2("pkg") pkg: String,
        @t_2("tk") tk: String,
        @t_2("os") os: String,
        @t_2("type") type: Int,
        @a_2 request: OneKeyLoginRequestBean
    ): OneKeyLoginResultBean

    // 一键登录
    @o_2("/api/v1/user/login")
    suspend fun login(
        @t_2("pkg") pkg: String,
        @t_2("tk") tk: String,
        @t_2("os") os: String,
        @t_2("type") type: Int,
        @a_2 request: OneKeyLoginRequestBean
    ): OneKeyLoginResultBean
}
