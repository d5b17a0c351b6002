/*
 * Wraps the pay backend's HTTP endpoints as methods on one singleton object. Each method builds a
 * URL from getBaseUrl2 and a JSON or empty body. Suspending methods send the request through
 * executeRequest, which enqueues it on okHttpClient and resumes with the body text through
 * ResponseBodyCallback. parseResponse then turns that text into a BaseResponse using a TypeToken
 * subclass and records the server time in PaySettings. The three @WorkerThread methods block the
 * calling thread instead. Both clients are built lazily, so PaySdk.payConfig.logEnable is read
 * once, on a client's first use.
 */
package com.tools.pay.net

import androidx.annotation.WorkerThread

import com.google.gson.reflect.TypeToken
import app.common.GsonHolder
import com.tools.pay.LoggingInterceptor
import com.tools.pay.PayInterceptor
import com.tools.pay.PayManager
import com.tools.pay.PaySdk
import com.tools.pay.PaySettings
import com.tools.pay.RegisterRetryInterceptor
import com.tools.pay.ResponseBodyCallback
import com.tools.pay.ResponseWrapper
import com.tools.pay.SandBox
import com.tools.pay.entity.AlipayAuthInfo
import com.tools.pay.entity.CommonPayReq
import com.tools.pay.entity.DouGongPayData
import com.tools.pay.entity.EasyPayData
import com.tools.pay.entity.FunctionalPlan
import com.tools.pay.entity.FunctionalPlanGroup
import com.tools.pay.entity.HuabeiPayData
import com.tools.pay.entity.KuaiQianBindResult
import com.tools.pay.entity.PayOrderStatus
import com.tools.pay.entity.PkgConfig
import com.tools.pay.entity.Sku
import com.tools.pay.entity.StrategyResult
import com.tools.pay.entity.SubscribeInfo
import com.tools.pay.entity.SubscribeRecord
import com.tools.pay.entity.User
import com.tools.pay.toJsonBody

import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.ConnectionSpec
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * UNCHECKED_CAST covers the casts of parseResponse's BaseResponse<*> to concrete generic types;
 * the element type is not checked there, so a TypeToken that does not match the cast only fails
 * later, when the result is read as the wrong type.
 */
@Suppress("DEPRECATION", "OPT_IN_USAGE", "UNCHECKED_CAST")
object Request {

    /**
     * Header name sent with the value "true" by loginUser and refreshLogin; both use okHttpClient,
     * the only client that carries RegisterRetryInterceptor.
     */
    const val HEAD_REGISTER = "Register"

    /**
     * Shared zero-length body with no media type, reused as the POST body of both login calls.
     */
    val emptyBody = ByteArray(0).toRequestBody()

    /**
     * Main client for every suspending call and both login calls: 20 second connect, read and
     * write timeouts, retry on connection failure, and both modern TLS and cleartext connections
     * allowed. Interceptors run in the order they are added: RegisterRetryInterceptor, then
     * PayInterceptor, then LoggingInterceptor when enabled.
     */
    val okHttpClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .connectionSpecs(
                listOf(
                    ConnectionSpec.MODERN_TLS,
                    ConnectionSpec.CLEARTEXT
                )
            )
            .addInterceptor(RegisterRetryInterceptor())
            .addInterceptor(PayInterceptor())

        // Read once, when the lazy client is first built; changing logEnable afterwards does not
        // add or remove logging on this client.
        if (PaySdk.payConfig.logEnable) {
            builder.addInterceptor(LoggingInterceptor())
        }
        builder.build()
    }

    /**
     * Client used only by logout, with 10 second timeouts and no RegisterRetryInterceptor, so the
     * register-retry handling does not apply to it.
     */
    val shortTimeoutHttpClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .connectionSpecs(
                listOf(
                    ConnectionSpec.MODERN_TLS,
                    ConnectionSpec.CLEARTEXT
                )
            )
            .addInterceptor(PayInterceptor())

        if (PaySdk.payConfig.logEnable) {
            builder.addInterceptor(LoggingInterceptor())
        }
        builder.build()
    }

    /**
     * Blocks the calling thread. It sends a POST with the register header and parses the body as
     * BaseResponse<User> itself instead of using parseResponse, so PaySettings.recentlyServerTime
     * is not updated. Any exception, from the network or from Gson, is caught and turned into
     * null.
     */
    @WorkerThread
    fun loginUser(): User? {
        val url =
            getBaseUrl2() + "/api/v2/user/login"
        val request = okhttp3.Request.Builder()
            .url(url)
            .header(HEAD_REGISTER, "true")
            .post(emptyBody)
            .build()
        return try {
            val response = okHttpClient.newCall(request).execute()
            // A non-2xx status gives null here, so the empty string reaches Gson, which returns
            // null for empty input; baseResponse is then null and the method returns null.
            val responseBody = if (response.isSuccessful) response.body?.string() else null
            val json = responseBody ?: ""
            val baseResponse: BaseResponse<User>? = GsonHolder.gson.fromJson(
                json,
                object : TypeToken<BaseResponse<User>>() {}.type
            )
            // A null response or a null isSuccess both count as failure.
            val isSuccess = baseResponse?.isSuccess == true
            if (isSuccess) {
                // The registration flag is set only on success; a failed login leaves it as it
                // was.
                PaySettings.hasRegister = true
                val user = baseResponse?.result
                if (user != null) {
                    // When the response has no server time, the device clock is used instead to
                    // decide whether the user is new.
                    user.isNewUser =
                        PayManager.isNewUser(user, baseResponse?.serverTime ?: System.currentTimeMillis())
                }
            }
            // The result is returned whatever isSuccess says; only hasRegister and isNewUser
            // depend on success.
            baseResponse?.result
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Creates a payment and returns the whole BaseResponse, so the caller can check the status as
     * well as the data. It returns null when executeRequest yields null or when parsing throws.
     */
    suspend fun payDouGong(
        channel: Int,
        skuId: String?,
        customData: Map<String, Any?>?
    ): BaseResponse<DouGongPayData>? {
        val url = getBaseUrl2() + "/api/v1/payment/dou/gong/pay"
        val body = buildMap<String, Any?> {
            this["skuId"] = skuId
            this["channel"] = channel
            // customData is serialised to a JSON string, so the body carries it as a string field
            // rather than a nested object; when it is null, the key is left out.
            customData?.let { this["customData"] = GsonHolder.gson.toJson(it) }
        }
        val request = okhttp3.Request.Builder()
            .url(url)
            .post(body.toJsonBody())
            .build()
        val response = executeRequest(request)
        return response?.let { parseResponse(it, DouGongPayTypeToken().type) as BaseResponse<DouGongPayData>? }
    }

    /**
     * Gson needs a concrete subclass to keep the generic type after erasure; each endpoint has its
     * own token class, even where several describe the same type.
     */
    class DouGongPayTypeToken :
        TypeToken<BaseResponse<DouGongPayData>>()

    /**
     * Same body and handling as payDouGong, sent to the H5 payment path.
     */
    suspend fun payEasyH5(
        channel: Int,
        skuId: String?,
        customData: Map<String, Any?>?
    ): BaseResponse<EasyPayData>? {
        val url = getBaseUrl2() + "/api/v1/payment/easy/pay/h5"
        val body = buildMap<String, Any?> {
            this["skuId"] = skuId
            this["channel"] = channel
            customData?.let { this["customData"] = GsonHolder.gson.toJson(it) }
        }
        val request = okhttp3.Request.Builder()
            .url(url)
            .post(body.toJsonBody())
            .build()
        val response = executeRequest(request)
        return response?.let { parseResponse(it, EasyPayTypeToken().type) as BaseResponse<EasyPayData>? }
    }

    class EasyPayTypeToken : TypeToken<BaseResponse<EasyPayData>>()

    /**
     * payType is fixed at 1. Unlike payQuick, currencyCode is put into the map even when it is
     * null.
     */
    suspend fun payHuabeiThird(
        skuId: String?,
        currencyCode: String?,
        customData: Map<String, Any?>?
    ): BaseResponse<HuabeiPayData>? {
        val url = getBaseUrl2() + "/api/v1/sku/payment/pay/third"
        val body = buildMap<String, Any?> {
            this["skuId"] = skuId
            this["currencyCode"] = currencyCode
            this["payType"] = 1
            customData?.let { this["customData"] = GsonHolder.gson.toJson(it) }
        }
        val request = okhttp3.Request.Builder()
            .url(url)
            .post(body.toJsonBody())
            .build()
        val response = executeRequest(request)
        return response?.let { parseResponse(it, HuabeiPayTypeToken().type) as BaseResponse<HuabeiPayData>? }
    }

    class HuabeiPayTypeToken :
        TypeToken<BaseResponse<HuabeiPayData>>()

    /**
     * userName is added only when non-null, while skuId is always put into the map.
     */
    suspend fun createSkuPayOrder(
        skuId: String?,
        customData: Map<String, Any?>?,
        userName: String?
    ): BaseResponse<CommonPayReq>? {
        val url = getBaseUrl2() + "/api/v1/sku/payment/pay"
        val body = buildMap<String, Any?> {
            this["skuId"] = skuId
            this["payType"] = 1
            customData?.let { this["customData"] = GsonHolder.gson.toJson(it) }
            userName?.let { this["userName"] = it }
        }
        val request = okhttp3.Request.Builder()
            .url(url)
            .post(body.toJsonBody())
            .build()
        val response = executeRequest(request)
        return response?.let { parseResponse(it, SkuPayOrderTypeToken().type) as BaseResponse<CommonPayReq>? }
    }

    /**
     * Only skuId is always present; currencyCode, recordId and customData are each left out when
     * null.
     */
    suspend fun payQuick(
        skuId: String?,
        currencyCode: String?,
        recordId: String?,
        customData: Map<String, Any?>?
    ): BaseResponse<CommonPayReq>? {
        val url = getBaseUrl2() + "/api/v1/quick/money/pay"
        val body = buildMap<String, Any?> {
            this["skuId"] = skuId
            currencyCode?.let { this["currencyCode"] = it }
            recordId?.let { this["recordId"] = it }
            customData?.let { this["customData"] = GsonHolder.gson.toJson(it) }
        }
        val request = okhttp3.Request.Builder()
            .url(url)
            .post(body.toJsonBody())
            .build()
        val response = executeRequest(request)
        return response?.let { parseResponse(it, QuickPayTypeToken().type) as BaseResponse<CommonPayReq>? }
    }

    /**
     * QuickPayTypeToken and SkuPayOrderTypeToken describe the same BaseResponse<CommonPayReq>
     * type.
     */
    class QuickPayTypeToken :
        TypeToken<BaseResponse<CommonPayReq>>()

    class SkuPayOrderTypeToken :
        TypeToken<BaseResponse<CommonPayReq>>()

    class FunctionalPlanTypeToken :
        TypeToken<BaseResponse<FunctionalPlan>>()

    class FunctionalPlanGroupTypeToken :
        TypeToken<BaseResponse<FunctionalPlanGroup>>()



    /**
     * Returns only the result, so a network failure, a parse failure and a response without a
     * result all come back as null.
     */
    suspend fun getPkgConfig(): PkgConfig? {
        val url = getBaseUrl2() + "/api/v1/sku/config"
        val request = okhttp3.Request.Builder()
            .url(url)
            .get()
            .build()
        val response = executeRequest(request)
        return response?.let { parseResponse(it, PkgConfigTypeToken().type) as BaseResponse<PkgConfig>? }?.result
    }

    class PkgConfigTypeToken :
        TypeToken<BaseResponse<PkgConfig>>()

    /**
     * Returns only the result; a null from executeRequest or a failed parse gives null.
     */
    suspend fun getStrategyResult(): StrategyResult? {
        /**
         * Fixed host, not taken from getBaseUrl2(). Sandbox and custom baseUrl settings do not
         * affect this call; only the pay.server system property does.
         */
        val url = (System.getProperty("pay.server") ?: "https://strategy.pay-api.example") +
            "/api/v1/client/strategy/ip/belong/black/area"
        val request = okhttp3.Request.Builder()
            .url(url)
            .get()
            .build()
        val response = executeRequest(request)
        return response?.let {
            parseResponse(it, StrategyResultTypeToken().type) as BaseResponse<StrategyResult>?
        }?.result
    }

    class StrategyResultTypeToken :
        TypeToken<BaseResponse<StrategyResult>>()

    /**
     * Sends a refund request with the given order, channel and refundOptions. The reason is fixed
     * text, and the other feedback fields go out as empty strings. The full response is returned.
     */
    suspend fun refundAndFeedback(
        payOrderId: String?,
        channel: Int,
        refundOptions: Int
    ): BaseResponse<Any>? {
        val url = getBaseUrl2() + "/api/v1/refund/refundAndFeedback"
        val body = buildMap<String, Any?> {
            this["payOrderId"] = payOrderId
            this["channel"] = channel
            this["reason"] = "用户主动退款"
            this["refundOptions"] = refundOptions
            this["thirdAppId"] = ""
            this["complainEventId"] = ""
            this["feedbackCode"] = ""
            this["feedbackContent"] = ""
            this["source"] = ""
        }
        val request = okhttp3.Request.Builder()
            .url(url)
            .post(body.toJsonBody())
            .build()
        val response = executeRequest(request)
        return response?.let { parseResponse(it, RefundTypeToken().type) as BaseResponse<Any>? }
    }

    class RefundTypeToken : TypeToken<BaseResponse<Any>>()

    /**
     * Posts the card holder details as given, null fields included, and returns only the result
     * object.
     */
    suspend fun bindKuaiQianCard(
        bankId: String?,
        cardHolderName: String?,
        cardHolderId: String?,
        phoneNo: String?,
        cardType: String?,
        redirectUrl: String?
    ): KuaiQianBindResult? {
        val url = getBaseUrl2() + "/api/v1/quick/money/bindCard"
        val body = buildMap<String, Any?> {
            this["bankId"] = bankId
            this["cardHolderName"] = cardHolderName
            this["cardHolderId"] = cardHolderId
            this["phoneNo"] = phoneNo
            this["cardType"] = cardType
            this["redirectUrl"] = redirectUrl
        }
        val request = okhttp3.Request.Builder()
            .url(url)
            .post(body.toJsonBody())
            .build()
        val response = executeRequest(request)
        return response?.let {
            parseResponse(it, KuaiQianBindTypeToken().type) as BaseResponse<KuaiQianBindResult>?
        }?.result
    }

    class KuaiQianBindTypeToken :
        TypeToken<BaseResponse<KuaiQianBindResult>>()

    /**
     * Uses HttpUrl's builder so that query values are percent-encoded. Query parameters are added
     * only when non-null, in insertion order; for example, page="home" and getDefaultPage=true
     * give a URL ending in /api/v1/sku/skuAll?page=home&getDefaultPage=true.
     */
    suspend fun getSkuList(
        page: String?,
        getDefaultPage: Boolean?
    ): List<Sku>? {
        val queryParams = mutableMapOf<String, Any>().apply {
            page?.let { put("page", it) }
            getDefaultPage?.let { put("getDefaultPage", it) }
        }
        val urlBuilder =
            getBaseUrl2().toHttpUrl().newBuilder()
        /**
         * The segments are appended after any path already in the base URL, so a custom base URL
         * with a path prefix keeps that prefix.
         */
        urlBuilder.addEncodedPathSegments("api/v1/sku/skuAll")
        for ((key, value) in queryParams.entries) {
            urlBuilder.addQueryParameter(key, value.toString())
        }
        val url = urlBuilder.build().toString()
        val request = okhttp3.Request.Builder()
            .url(url)
            .get()
            .build()
        val response = executeRequest(request)
        return response?.let { parseResponse(it, SkuListTypeToken().type) as BaseResponse<List<Sku>>? }?.result
    }

    class SkuListTypeToken :
        TypeToken<BaseResponse<List<Sku>>>()

    /**
     * The channel is appended as a raw query string only when non-null; for example, 3 gives
     * .../subscribe/info?payChannel=3.
     */
    suspend fun getSubscribeInfo(payChannel: Int?): SubscribeInfo? {
        var url = getBaseUrl2() + "/api/v1/user/subscribe/info"
        payChannel?.let {
            url += "?payChannel=$it"
        }
        val request = okhttp3.Request.Builder()
            .url(url)
            .get()
            .build()
        val response = executeRequest(request)
        return response?.let {
            parseResponse(it, SubscribeInfoTypeToken().type) as BaseResponse<SubscribeInfo>?
        }?.result
    }

    class SubscribeInfoTypeToken :
        TypeToken<BaseResponse<SubscribeInfo>>()

    /**
     * Returns an empty list, not null, when the call or the parse fails or when the result is
     * missing.
     */
    suspend fun getSubscribeInfoList(payChannel: Int? = null): List<SubscribeInfo> {
        var url = getBaseUrl2() + "/api/v1/user/subscribe/info/all"
        payChannel?.let { url += "?payChannel=$it" }
        val request = okhttp3.Request.Builder()
            .url(url)
            .get()
            .build()
        val response = executeRequest(request)
        return response?.let {
            parseResponse(it, SubscribeInfoListTypeToken().type) as BaseResponse<List<SubscribeInfo>>?
        }?.result ?: emptyList()
    }

    class SubscribeInfoListTypeToken :
        TypeToken<BaseResponse<List<SubscribeInfo>>>()

    /**
     * Resolves the host in this order: the system property, then the sandbox host, then the
     * default host when no custom base URL is set, and otherwise the custom base URL. Every caller
     * adds a path starting with "/".
     */
    fun getBaseUrl2(): String {
        // The pay.server system property points every pay call at a stand-in server.
        System.getProperty("pay.server")?.let { return it }
        /**
         * Sandbox wins over any custom baseUrl; only the system property overrides it.
         */
        return if (PaySdk.payConfig.environment == SandBox) {
            "https://sandbox.pay-api.example"
        } else if (PaySdk.payConfig.baseUrl.isNullOrEmpty()) {
            "https://api.pay-api.example"
        } else {
            PaySdk.payConfig.baseUrl?.removeSuffix("/") ?: ""
        }
    }

    /**
     * Returns only the user result; unlike loginUser, it does not compute isNewUser or touch
     * hasRegister.
     */
    suspend fun getUserInfo(): User? {
        val url = getBaseUrl2() + "/api/v1/user/info"
        val request = okhttp3.Request.Builder()
            .url(url)
            .get()
            .build()
        val response = executeRequest(request)
        return response?.let { parseResponse(it, UserInfoTypeToken().type) as BaseResponse<User>? }?.result
    }

    class UserInfoTypeToken :
        TypeToken<BaseResponse<User>>()

    suspend fun getSubscribeRecords(): List<SubscribeRecord>? {
        val url = getBaseUrl2() + "/api/v1/user/subscribe/record"
        val request = okhttp3.Request.Builder()
            .url(url)
            .get()
            .build()
        val response = executeRequest(request)
        return response?.let {
            parseResponse(it, SubscribeRecordListTypeToken().type) as BaseResponse<List<SubscribeRecord>>?
        }?.result
    }

    class SubscribeRecordListTypeToken :
        TypeToken<BaseResponse<List<SubscribeRecord>>>()

    /**
     * Returns only the plan result; it is null on any failure.
     */
    @Deprecated("use functionalPlanGroup instead")
    suspend fun getFunctionalPlan(): FunctionalPlan? {
        val url = getBaseUrl2() + "/ap1/v1/functional/find/code"
        val request = okhttp3.Request.Builder()
            .url(url)
            .get()
            .build()
        val response = executeRequest(request)
        return response?.let {
            parseResponse(it, FunctionalPlanTypeToken().type) as BaseResponse<FunctionalPlan>?
        }?.result
    }

    /**
     * Returns only the group result; it is null on any failure.
     */
    suspend fun getFunctionalPlanGroup(): FunctionalPlanGroup? {
        val url = getBaseUrl2() + "/api/v1/functional/find/group/code"
        val request = okhttp3.Request.Builder()
            .url(url)
            .get()
            .build()
        val response = executeRequest(request)
        return response?.let {
            parseResponse(it, FunctionalPlanGroupTypeToken().type) as BaseResponse<FunctionalPlanGroup>?
        }?.result
    }

    /**
     * POSTs an empty map as the body and returns the full response, so the caller reads the result
     * and status itself.
     */
    suspend fun getVipStopTime(): BaseResponse<Any>? {
        val url = getBaseUrl2() + "/api/v1/vip/stop/time"
        val request = okhttp3.Request.Builder()
            .url(url)
            .post(emptyMap<String, Any>().toJsonBody())
            .build()
        val response = executeRequest(request)
        return response?.let { parseResponse(it, VipStopTimeTypeToken().type) as BaseResponse<Any>? }
    }

    class VipStopTimeTypeToken : TypeToken<BaseResponse<Any>>()

    /**
     * type and thirdPlatformCode are put into the query string as given, without encoding; a null
     * code becomes the text "null". The filtered params form the JSON body.
     */
    suspend fun loginThirdPlatform(
        type: Int,
        thirdPlatformCode: String?,
        filteredParams: Map<String, Any>
    ): BaseResponse<Any>? {
        val url = getBaseUrl2() +
                "/api/v1/user/login?type=$type&thirdPlatformCode=$thirdPlatformCode"
        val request = okhttp3.Request.Builder()
            .url(url)
            .post(filteredParams.toJsonBody())
            .build()
        val response = executeRequest(request)
        return response?.let { parseResponse(it, ThirdLoginTypeToken().type) as BaseResponse<Any>? }
    }

    class ThirdLoginTypeToken :
        TypeToken<BaseResponse<Any>>()

    /**
     * Sent as a GET; the full response is returned so the caller can check the status.
     */
    suspend fun cancelAccount(): BaseResponse<Any>? {
        val url = getBaseUrl2() + "/api/v1/user/cancel"
        val request = okhttp3.Request.Builder()
            .url(url)
            .get()
            .build()
        val response = executeRequest(request)
        return response?.let { parseResponse(it, CancelAccountTypeToken().type) as BaseResponse<Any>? }
    }

    class CancelAccountTypeToken :
        TypeToken<BaseResponse<Any>>()

    /**
     * The purchase token is sent with customData as a JSON string; the full response is returned.
     */
    suspend fun verifyHonor(
        purchaseToken: String?,
        customData: Map<String, Any>?
    ): BaseResponse<Any>? {
        val url = getBaseUrl2() + "/api/v1/payment/honor/verify"
        val body = buildMap<String, Any?> {
            this["purchaseToken"] = purchaseToken
            customData?.let { this["customData"] = GsonHolder.gson.toJson(it) }
        }
        val request = okhttp3.Request.Builder()
            .url(url)
            .post(body.toJsonBody())
            .build()
        val response = executeRequest(request)
        return response?.let { parseResponse(it, HonorVerifyTypeToken().type) as BaseResponse<Any>? }
    }

    class HonorVerifyTypeToken :
        TypeToken<BaseResponse<Any>>()

    /**
     * The purchase data and signature go out under the keys originalJson and dataSignature.
     */
    suspend fun verifyHuawei(
        purchaseData: String?,
        signature: String?,
        customData: Map<String, Any>?
    ): BaseResponse<Any>? {
        val url = getBaseUrl2() + "/api/v1/payment/huawei/verify"
        val body = buildMap<String, Any?> {
            this["originalJson"] = purchaseData
            this["dataSignature"] = signature
            customData?.let { this["customData"] = GsonHolder.gson.toJson(it) }
        }
        val request = okhttp3.Request.Builder()
            .url(url)
            .post(body.toJsonBody())
            .build()
        val response = executeRequest(request)
        return response?.let { parseResponse(it, HuaweiVerifyTypeToken().type) as BaseResponse<Any>? }
    }

    class HuaweiVerifyTypeToken :
        TypeToken<BaseResponse<Any>>()

    /**
     * Returns true only when the parsed message reports success. A failed call, a failed parse or
     * a missing message all give false.
     */
    suspend fun auditVip(
        name: String?,
        pwd: String?
    ): Boolean {
        val url = getBaseUrl2() + "/api/v1/vip/audit"
        val body = buildMap<String, Any?> {
            this["name"] = name
            this["pwd"] = pwd
        }
        val request = okhttp3.Request.Builder()
            .url(url)
            .post(body.toJsonBody())
            .build()
        val response = executeRequest(request)
        val wrapper: ResponseWrapper? = response?.let { parseResponse(it, AuditTypeToken().type) }
        return wrapper?.message?.isSuccess == true
    }

    class AuditTypeToken : TypeToken<BaseResponse<Any>>()


    /**
     * payOrderId is joined to the path as the last segment, as given, with no encoding.
     */
    suspend fun getPayOrderStatus(payOrderId: String?): PayOrderStatus? {
        val url = getBaseUrl2() + "/api/v1/sku/payment/" + payOrderId
        val request = okhttp3.Request.Builder()
            .url(url)
            .get()
            .build()
        val response = executeRequest(request)
        return response?.let {
            parseResponse(it, PayOrderStatusTypeToken().type) as BaseResponse<PayOrderStatus>?
        }?.result
    }

    class PayOrderStatusTypeToken :
        TypeToken<BaseResponse<PayOrderStatus>>()

    /**
     * Returns only the auth parameters; they are null on any failure.
     */
    suspend fun getAlipayAuthInfo(): AlipayAuthInfo? {
        val url = getBaseUrl2() + "/api/v1/user/ali/auth/param"
        val request = okhttp3.Request.Builder()
            .url(url)
            .get()
            .build()
        val response = executeRequest(request)
        return response?.let {
            parseResponse(it, AlipayAuthTypeToken().type) as BaseResponse<AlipayAuthInfo>?
        }?.result
    }

    class AlipayAuthTypeToken :
        TypeToken<BaseResponse<AlipayAuthInfo>>()


    /**
     * The body holds only the agreement id; the whole BaseResponse<Boolean> is returned, so the
     * caller reads both the status and the Boolean result.
     */
    suspend fun unsubscribeAgreement(
        agreementId: Long
    ): BaseResponse<Boolean>? {
        val url = getBaseUrl2() + "/api/v1/sku/payment/unsubscribe/agreement"
        val body = mapOf(
            "agreementId" to agreementId
        )
        val request = okhttp3.Request.Builder()
            .url(url)
            .post(body.toJsonBody())
            .build()
        val response = executeRequest(request)
        return response?.let {
            parseResponse(it, UnsubscribeAgreementTypeToken().type) as BaseResponse<Boolean>?
        }
    }

    class UnsubscribeAgreementTypeToken :
        TypeToken<BaseResponse<Boolean>>()

    /**
     * The channel goes in the query string and the POST body is an empty map.
     */
    suspend fun unsubscribe(
        payChannel: Int
    ): BaseResponse<Boolean>? {
        val url = getBaseUrl2() + "/api/v1/sku/payment/unsubscribe" +
                "?payChannel=$payChannel"
        val body: Map<String, Any> = emptyMap()
        val request = okhttp3.Request.Builder()
            .url(url)
            .post(body.toJsonBody())
            .build()
        val response = executeRequest(request)
        return response?.let { parseResponse(it, UnsubscribeTypeToken().type) as BaseResponse<Boolean>? }
    }

    class UnsubscribeTypeToken :
        TypeToken<BaseResponse<Boolean>>()

    /**
     * Serialises with the same shared Gson instance that parses the responses.
     */
    fun toJson(data: Any): String {
        return GsonHolder.gson.toJson(data)
    }

    /**
     * Sends the same request as loginUser but returns only whether the response reported success.
     * A non-2xx status, an empty body or any exception gives false. hasRegister is not set here.
     */
    @WorkerThread
    fun refreshLogin(): Boolean {
        val url =
            getBaseUrl2() + "/api/v2/user/login"
        val request = okhttp3.Request.Builder()
            .url(url)
            .header(HEAD_REGISTER, "true")
            .post(emptyBody)
            .build()
        try {
            val response = okHttpClient.newCall(request).execute()
            val responseBody = if (response.isSuccessful) response.body?.string() else null
            val json = responseBody ?: ""
            val baseResponse: BaseResponse<User>? = GsonHolder.gson.fromJson(
                json,
                object : TypeToken<BaseResponse<User>>() {}.type
            )
            val isSuccess = baseResponse?.isSuccess == true
            if (isSuccess) {
                val user = baseResponse?.result
                if (user != null) {
                    user.isNewUser =
                        PayManager.isNewUser(user, baseResponse?.serverTime ?: System.currentTimeMillis())
                }
            }
            return isSuccess
        } catch (_: Exception) {
            return false
        }
    }

    /**
     * Uses the short-timeout client. Success means the JSON has message.code equal to 200.
     */
    @WorkerThread
    fun logout(): Boolean {
        val url =
            getBaseUrl2() + "/api/v1/user/logout"
        val request = okhttp3.Request.Builder()
            .url(url)
            .get()
            .build()
        try {
            val response = shortTimeoutHttpClient.newCall(request).execute()
            val responseBody = if (response.isSuccessful) response.body?.string() else null
            val json = responseBody ?: ""
            // An empty body (from a non-2xx status) makes JSONObject throw, which is caught and
            // gives false. A missing message or code gives null or 0, so the comparison is false.
            return JSONObject(json).optJSONObject("message")?.optInt("code") == 200
        } catch (_: Exception) {
            return false
        }
    }

    @PublishedApi
    internal suspend fun executeRequest(request: okhttp3.Request): String? =
        suspendCancellableCoroutine { cont ->
            okHttpClient.newCall(request)
                .enqueue(ResponseBodyCallback(cont))
        }

    /**
     * Typed helper over parseResponse: the caller picks T and must pass a Type that matches it,
     * for example parse<User>(json, UserInfoTypeToken().type).
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun <T> parse(json: String, responseType: Type): BaseResponse<T>? =
        parseResponse(json, responseType) as BaseResponse<T>?

    @PublishedApi
    internal fun parseResponse(json: String, responseType: Type): BaseResponse<*>? {
        // Any exception from Gson is printed and turned into null. Every parse that does not throw
        // overwrites PaySettings.recentlyServerTime, including empty input that Gson maps to null;
        // a thrown exception leaves it unchanged.
        return try {
            val response: BaseResponse<*>? = GsonHolder.gson.fromJson(
                json,
                responseType
            )
            // Keeps the server's time, or the local time when the response carries none
            PaySettings.recentlyServerTime = response?.serverTime ?: System.currentTimeMillis()
            response
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
