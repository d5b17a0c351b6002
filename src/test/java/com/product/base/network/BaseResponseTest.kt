/*
 * Checks how Gson fills BaseResponse: "ret" maps to code, and isSuccess depends on it. JSON that
 * carries only "code" therefore leaves the response unsuccessful.
 */
package com.product.base.network

import app.common.GsonHolder
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The JSON names the response fields are mapped from. */
class BaseResponseTest {
    /**
     * The TypeToken subclass keeps the String type argument, which a plain class literal would
     * lose to erasure.
     */
    private val type = object : TypeToken<BaseResponse<String>>() {}.type

    @Test
    fun fieldsAreReadFromTheirJsonNames() {
        val response: BaseResponse<String> =
            GsonHolder.gson.fromJson("{\"ret\":200,\"result\":\"ok\",\"serverTime\":1700000000000}", type)
        assertEquals(200, response.code)
        assertEquals("ok", response.result)
        assertEquals(1700000000000L, response.serverTime)
        assertTrue(response.isSuccess())

        val missing: BaseResponse<String> = GsonHolder.gson.fromJson("{\"code\":200}", type)
        assertFalse(missing.isSuccess())
    }
}
