/*
 * Checks what launchSafelyWithHandler hands its callback. Ret 200 gives a success carrying the
 * result. Ret 401 gives a RequestException carrying "401". A thrown IOException gives a
 * NetworkException carrying its message. A last check confirms that an empty flow starts in the
 * Initial state.
 */
package app.common

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.product.base.network.BaseResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestUtilsTest {

    private fun response(json: String): BaseResponse<Any?> =
        Gson().fromJson(json, BaseResponse::class.java) as BaseResponse<Any?>

    @Test
    fun launchSafelyWithHandlerHandsOnTheResultOrTheServerCodeAsFailure() {
        val scope = MainScope()
        val seen = mutableListOf<Resource<*>>()

        launchSafelyWithHandler(scope, { response("""{"ret":200,"result":"team"}""") }) { seen += it }
        launchSafelyWithHandler(scope, { response("""{"ret":401}""") }) { seen += it }
        launchSafelyWithHandler(scope, { throw java.io.IOException("offline") }) { seen += it }
        // The launches run on the main looper, so the looper is idled to deliver all three results
        // before the scope is cancelled and the list is read.
        shadowOf(Looper.getMainLooper()).idle()
        scope.cancel()

        assertEquals(Resource.Success<Any?>("team"), seen[0])
        assertEquals(RequestException("401"), seen[1].error)
        assertEquals(NetworkException("offline"), seen[2].error)
    }

    @Test
    fun anEmptyFlowStartsInTheInitialState() {
        assertEquals(Resource.Initial<Any?>(), createEmptyFlow<Resource<*>?>().value)
    }
}
