/*
 * Throws a NullPointerException naming requestId when requestType is null. Otherwise it parses
 * responseString into responseType through Request.parseResponse and ignores the request argument.
 */
package com.tools.pay

import com.tools.pay.net.BaseResponse
import com.tools.pay.net.Request
import java.lang.reflect.Type

object ResponseParser {

  @JvmStatic
  fun sendRequest(requestType: Type?, requestId: String, request: Request, responseString: String, responseType: Type): BaseResponse<*>? {
    if (requestType == null) throw NullPointerException("$requestId must not be null")
    return Request.parseResponse(responseString, responseType)
  }
}
