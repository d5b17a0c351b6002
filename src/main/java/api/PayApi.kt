package api

import com.product.base.network.BaseResponse
import com.torravia.cammark.network.entity.ShareInfo
import com.torravia.cammark.network.entity.TeamUserInfo
import com.torravia.cammark.network.entity.UserInfo
import com.torravia.cammark.network.request.JoinTeamRequest
import com.torravia.cammark.network.request.LoginRequest
import com.torravia.cammark.network.request.UploadRequest
import com.torravia.cammark.team.PhotosInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's own server: user login, the team and its photos. Each call answers with the server's
 * envelope; BaseResponse.isSuccess tells whether result holds the answer.
 */
interface PayApi {
    /**
     * Answers with the team user, the same type getTeamUserInfo returns.
     */
    @POST("/api/v1/user/login")
    suspend fun login(@Body request: LoginRequest): BaseResponse<TeamUserInfo>

    @GET("/api/v1/user/info")
    suspend fun queryUser(): BaseResponse<UserInfo>

    /** Refreshes the paid state that the server holds for this user. */
    @POST("/api/v1/user/pay/refresh")
    suspend fun refreshState(): BaseResponse<Any?>

    @GET("/api/v1/team/user/info")
    suspend fun getTeamUserInfo(): BaseResponse<TeamUserInfo>

    @POST("/api/v1/team/join")
    suspend fun joinTeam(@Body request: JoinTeamRequest): BaseResponse<Any?>

    /**
     * Each map entry becomes one field of the request body.
     */
    @POST("/api/v1/team/name")
    suspend fun updateName(@Body body: Map<String, String>): BaseResponse<Any?>

    @POST("/api/v1/team/user/nickname")
    suspend fun updateNickname(@Body body: Map<String, String>): BaseResponse<Any?>

    /**
     * The id goes as a number, so this body map holds Long values.
     */
    @POST("/api/v1/team/user/id")
    suspend fun updateUserId(@Body body: Map<String, Long>): BaseResponse<Any?>

    @GET("/api/v1/team/invite/code")
    suspend fun fetchInviteCode(): BaseResponse<ShareInfo>

    @POST("/api/v1/team/invite/name")
    suspend fun submitInviteName(@Body body: Map<String, String>): BaseResponse<Any?>

    /** One page of the team's photo records taken before lastTime, newest first. */
    @GET("/api/v1/team/photo/list")
    suspend fun getPhotos(@Query("lastTime") lastTime: Long, @Query("page") page: Int): BaseResponse<PhotosInfo>

    /**
     * Leaves the team; dissolving it is removeTeam, which only the owner may call.
     */
    @POST("/api/v1/team/quit")
    suspend fun quitTeam(): BaseResponse<Any?>

    /** Dissolves the caller's team; only its owner may. */
    @POST("/api/v1/team/remove")
    suspend fun removeTeam(): BaseResponse<Any?>

    /**
     * The server answers with no result to read; check isSuccess only.
     */
    @POST("/api/v1/team/photo/upload")
    suspend fun upload(@Body request: UploadRequest): BaseResponse<Any?>
}
