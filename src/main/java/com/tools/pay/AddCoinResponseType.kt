/*
 * Gson type token describing the coin add response, BaseResponse<Coin>.
 */
package com.tools.pay

import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.Coin
import com.tools.pay.net.BaseResponse

internal class AddCoinResponseType : TypeToken<BaseResponse<Coin>>()
