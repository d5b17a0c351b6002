/*
 * Receives WeChat SDK callbacks: every incoming intent goes both to WeChat.wxApi and to the
 * optional uiBridge wxHandler. Requests and responses are logged as JSON built by bundleToJson. A
 * response closes the screen and is then handed to WeChat.handleResponse and the bridge handler.
 */
package com.tools.pay.platform

import com.tools.pay.platform.WeChatPlatform as WeChat
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tools.pay.PaySdk
import org.json.JSONObject

class RealWXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    companion object {
        /**
         * Turns a Bundle into a JSON string, recursing into nested bundles and stringifying values
         * that are not numbers, booleans or strings; e.g. a=1 and b={c=x} gives
         * {"a":1,"b":{"c":"x"}}. A null bundle yields "null", and any exception yields an empty
         * string.
         */
        fun bundleToJson(bundle: Bundle?): String {
            if (bundle == null) return "null"
            return try {
                JSONObject(bundle.keySet().associateWith { key ->
                    when (val value = bundle[key]) {
                        is Bundle -> JSONObject(bundleToJson(value))
                        is Number,
                        is Boolean,
                        is String -> value
                        else -> value?.toString() ?: "null"
                    }
                }).toString()
            } catch (ex: Exception) {
                ""
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent: Intent = intent
        WeChat.wxApi?.handleIntent(intent, this)
        PaySdk.payConfig.uiBridge?.wxHandler?.handleIntent(this.intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so later reads of intent see it instead of the one from onCreate.
        setIntent(intent)
        if (intent != null) {
            WeChat.wxApi?.handleIntent(intent, this)
            PaySdk.payConfig.uiBridge?.wxHandler?.handleIntent(intent, this)
        }
    }

    override fun onReq(req: BaseReq?) {
        var bundle = Bundle()
        req?.toBundle(bundle)
        var type: Int? = req?.type
        var bundleJson = bundleToJson(bundle)
        Log.e("PaySdk", "WXEntryActivity onReq, type=$type, bundle=$bundleJson")
        PaySdk.payConfig.uiBridge?.wxHandler?.onReq(req)
    }

    override fun onResp(resp: BaseResp?) {
        var bundle = Bundle()
        resp?.toBundle(bundle)
        var type: Int? = resp?.type
        var bundleJson = bundleToJson(bundle)
        Log.e("PaySdk", "WXEntryActivity onResp, type=$type, bundle=$bundleJson")

        // Finishes before dispatching, so the screen closes whatever the handlers do.
        finish()
        resp?.let {
            WeChat.handleResponse(it)
        }
        PaySdk.payConfig.uiBridge?.wxHandler?.onResp(resp)
    }

}
