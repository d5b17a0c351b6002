/*
 * Runs the login API against a local HTTP server started fresh for each test. The tests check that
 * a sent code signs in only the phone number it was sent to, and only once. They also check that a
 * second code request for the same number is refused with H4002, and that a login passing 7
 * instead of 8 as the fourth argument is refused.
 */
package app.callback

import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.LoginServer
import stubserver.StubServer

/** The SMS code login against the stand-in login server: codes are checked, once each. */
class LoginApiTest {
    private lateinit var server: HttpServer
    private lateinit var api: LoginApi

    @Before
    fun start() {
        server = StubServer.start()
        // The trailing slash lets Retrofit resolve the interface's relative paths under the
        // server's base URL.
        api = Retrofit.Builder().baseUrl(StubServer.baseUrl(server) + "/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(LoginApi::class.java)
    }

    @After
    fun stop() = server.stop(0)

    private fun request(phone: String, code: String? = null) =
        OneKeyLoginRequestBean().apply { phoneNumber = phone; verifyCode = code }

    @Test
    fun onlyTheCodeSentSignsIn() = runBlocking {
        assertEquals(200, api.sendLoginSms("pkg", "tk", "android", 8, request("enc-138")).message?.code)
        val code = LoginServer.sentCodes(server).getValue("enc-138")
        // Picks a code different from the one sent: if the server sent 000000 the test uses
        // 111111, so the wrong code can never equal the real one by chance.
        val wrong = if (code == "000000") "111111" else "000000"

        val refused = api.login("pkg", "tk", "android", 8, request("enc-138", wrong)).message
        assertEquals(401, refused?.code)
        assertEquals("verify code error", refused?.messageInfo)
        // The right code under another phone number gets 401, so a code is tied to the number it
        // was sent for.
        assertEquals(401, api.login("pkg", "tk", "android", 8, request("enc-139", code)).message?.code)
        assertEquals(200, api.login("pkg", "tk", "android", 8, request("enc-138", code)).message?.code)
        // A code signs in once.
        assertEquals(401, api.login("pkg", "tk", "android", 8, request("enc-138", code)).message?.code)
    }

    @Test
    fun aSecondCodeTooSoonAndOneKeyLoginAreRefused() = runBlocking {
        api.sendLoginSms("pkg", "tk", "android", 8, request("enc-138"))
        val again = api.sendLoginSms("pkg", "tk", "android", 8, request("enc-138")).message
        assertEquals(401, again?.code)
        assertEquals("H4002", again?.messageInfo)

        val code = LoginServer.sentCodes(server).getValue("enc-138")
        assertEquals(401, api.login("pkg", "tk", "android", 7, request("enc-138", code)).message?.code)
    }
}
