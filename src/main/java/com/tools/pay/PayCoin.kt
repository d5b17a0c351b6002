/*
 * Keeps the user's coin balance in a state flow and syncs it with the pay server. addCoin,
 * consumeCoin and queryUserCoin each call an apiHost endpoint through Request.executeRequest,
 * parse BaseResponse<Coin> via a type token, and copy any returned totalCoin into the shared
 * state.
 */
package com.tools.pay

import com.tools.pay.entity.Coin
import com.tools.pay.net.Request
import kotlinx.coroutines.flow.MutableStateFlow

object PayCoin {

    /**
     * Resolved once on first load: the pay.server system property wins; otherwise SandBox picks
     * the test address and any other environment the production one.
     */
    private var apiHost: String = System.getProperty("pay.server") ?:
        if (PaySdk.payConfig.environment == SandBox) {
            "http://203.0.113.16:8883"
        } else {
            "https://pay-api.example"
        }
    val totalCoinFlow: MutableStateFlow<Long>
        get() = totalCoinState

    private val totalCoinState = MutableStateFlow(0L)
    val totalCoin: Long
        get() = totalCoinState.value

    /**
     * Returns true only when a response arrived and parsed with a non-null result; the balance
     * changes only if that result carries totalCoin.
     */
    suspend fun addCoin(coinAmount: Long, extra: String?): Boolean{
        val url = "$apiHost/api/v1/coin/add"
        val parms = mapOf(
            "amount" to coinAmount,
            "code" to extra
        )
        val request = okhttp3.Request.Builder()
            .url(url)
            .post(parms.toFormBody())
            .build()
        val type = AddCoinResponseType().type
        val data = Request.executeRequest(request)?.let { Request.parse<Coin>(it, type) }
        val isSuccess = data?.result != null
        val totalCoin = data?.result?.totalCoin
        if (totalCoin != null) updateTotalCoin(totalCoin)
        return isSuccess
    }

    suspend fun consumeCoin(coinAmount: Long, extra: String?): Boolean{
        val url = "$apiHost/api/v1/coin/sub"
        val parms = mapOf(
            "amount" to coinAmount,
            "code" to extra
        )
        val request = okhttp3.Request.Builder()
            .url(url)
            .post(parms.toFormBody())
            .build()
        val type = ConsumeCoinResponseType().type
        val data = Request.executeRequest(request)?.let { Request.parse<Coin>(it, type) }
        val isSuccess = data?.result != null
        val totalCoin = data?.result?.totalCoin
        if (totalCoin != null) updateTotalCoin(totalCoin)
        return isSuccess
    }

    /**
     * Unlike add and consume, reports nothing; a failed or empty response leaves the balance
     * unchanged.
     */
    suspend fun queryUserCoin(){
        val url = "$apiHost/api/v1/coin/getUserCoin"
        val request = okhttp3.Request.Builder()
            .url(url)
            .get()
            .build()
        val type = UserCoinResponseType().type
        val data = Request.executeRequest(request)?.let { Request.parse<Coin>(it, type) }
        val totalCoin = data?.result?.totalCoin
        if (totalCoin != null) updateTotalCoin(totalCoin)
    }

    fun updateTotalCoin(totalCoin: Long) {
        this.totalCoinState.value = totalCoin
    }

    /**
     * 设置域名
     */
    fun setHost(host:String){
        apiHost = host
    }
}
