/*
 * Tests ErrorInterceptor with an OkHttp client whose last interceptor builds the response itself,
 * so no socket is opened. A 403 makes execute throw StatusCodeException and posts the code to
 * ErrorHandlers.errorHandler on the main looper, while a 200 passes through. It also checks
 * mapException: an IOException becomes a NetworkException with the same message, a
 * RequestException comes back as the same object, and other exceptions stay what they are.
 */
package network2

import android.app.Application
import android.os.Looper
import app.common.NetworkException
import app.common.RequestException
import app.photo.mapException
import com.product.base.network.exception.StatusCodeException
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorInterceptorTest {

    /** A client whose "server" answers every request with [code], without a network. */
    private fun clientAnswering(code: Int) = OkHttpClient.Builder()
        .addInterceptor(ErrorInterceptor())
        .addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(code).message("status $code").body("{}".toResponseBody()).build()
        }
        .build()

    /**
     * This URL is never contacted: the answering interceptor ends the chain before any connection
     * is made.
     */
    private val request = Request.Builder().url("http://127.0.0.1/api/v1/user/info").build()

    @After
    fun clearHandler() {
        // The handler is shared state, so it is cleared to keep one test's lambda from recording
        // another test's errors.
        ErrorHandlers.errorHandler = null
    }

    @Test
    fun errorStatusFailsTheRequestAndReachesTheAppHandlerOnTheMainThread() {
        val seen = mutableListOf<Pair<Int, Boolean>>()
        // Records the status code and whether the handler ran on the main looper's thread.
        ErrorHandlers.errorHandler = { seen += it.statusCode to (Looper.myLooper() == Looper.getMainLooper()) }

        try {
            clientAnswering(403).newCall(request).execute()
            fail("a 403 answer must fail the call")
        } catch (e: StatusCodeException) {
            assertEquals(403, e.statusCode)
            // The pages see it as a request failure carrying the code.
            assertEquals(RequestException("403"), e.mapException())
        }
        // The handler call is posted to the main looper, so it only runs once the paused looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(403 to true), seen)

        // A successful answer passes through and tells the handler nothing.
        clientAnswering(200).newCall(request).execute().use { assertEquals(200, it.code) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, seen.size)
    }

    @Test
    fun otherFailuresMapToNetworkErrorsAndTheAppsOwnPassUnchanged() {
        assertEquals(NetworkException("timeout"), IOException("timeout").mapException())
        val own = RequestException("88")
        assertSame(own, own.mapException())
        assertTrue(IllegalStateException("x").mapException() is IllegalStateException)
    }
}
