/*
 * Serializes each login request with a plain Gson and reads the JSON back as a tree. Only the type
 * and credentials fields are checked: credentials is an object in the mobile request and a bare
 * string in the auth-code one.
 */
package com.torravia.cammark.network.request

import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test

/** The app server's login bodies as Retrofit's Gson converter writes them: a type and one "credentials". */
class LoginRequestTest {
    private fun json(request: LoginRequest) = JsonParser.parseString(Gson().toJson(request)).asJsonObject

    @Test
    fun eachLoginTypeSendsItsTypeAndItsCredentials() {
        val mobile = json(ReleaseMobileLoginRequest(ReleaseCredentials("open-1", "Ann")))
        assertEquals("MOBILE", mobile["type"].asString)
        assertEquals("open-1", mobile["credentials"].asJsonObject["openId"].asString)
        assertEquals("HUAWEI", json(ReleaseHuaweiLoginRequest(ReleaseCredentials("open-2", "Bo")))["type"].asString)
        assertEquals("auth-code", json(ReleaseLoginRequest("auth-code"))["credentials"].asString)
        assertEquals("TEST", json(DebugLoginRequest())["type"].asString)
    }
}
