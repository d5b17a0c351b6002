/*
 * Builds a batch holding two pending requests, one needing camera and one needing camera and
 * audio, and wraps it in a PermissionResultCallback. Every request and the two batch-wide actions
 * record a label in calls. The tests call a and b with permission lists and compare the labels
 * recorded. With camera alone, only the camera request is expected to be granted. A refusal of
 * audio is expected to reach only the request that needs audio, then the batch's denied action.
 */
package permission

import android.app.Activity
import android.app.Application
import c6.f0_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** How one permission result is handed to the requests of a batch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionResultCallbackTest {
    private val calls = mutableListOf<String>()

    private fun callback(): PermissionResultCallback {
        val batch = PermissionRequestBatch(f0_2(Robolectric.buildActivity(Activity::class.java).get()))
        batch.pendingRequests += PermissionRequest(listOf("camera"), { calls += "camera granted" }, { calls += "camera denied" })
        batch.pendingRequests += PermissionRequest(listOf("camera", "audio"), { calls += "record granted" }, { calls += "record denied" })
        return PermissionResultCallback(batch, { calls += "all granted" }, { calls += "denied" })
    }

    @Test
    fun grantReachesOnlyRequestsWhosePermissionsAllCameThrough() {
        callback().a(arrayListOf("camera"), false)
        assertEquals(listOf("camera granted"), calls)
        // calls is shared by every callback() built in this class, so it is emptied between the
        // two cases.
        calls.clear()
        callback().a(arrayListOf("camera", "audio"), true)
        assertEquals(listOf("camera granted", "record granted", "all granted"), calls)
    }

    @Test
    fun denialReachesEveryRequestThatNeedsARefusedPermission() {
        callback().b(listOf("audio"))
        assertEquals(listOf("record denied", "denied"), calls)
    }
}
