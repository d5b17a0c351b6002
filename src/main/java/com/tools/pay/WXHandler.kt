/*
 * Contract for handing on WeChat SDK intents, requests and responses. Both callbacks accept null.
 */
package com.tools.pay

import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

interface WXHandler {
    fun handleIntent(intent: Intent, eventHandler: IWXAPIEventHandler)

    fun onReq(req: BaseReq?)

    fun onResp(resp: BaseResp?)
}
