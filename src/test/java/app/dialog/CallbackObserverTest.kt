/*
 * Shows that CallbackObserver wrappers of the same function count as one observer: removing a
 * freshly made wrapper stops delivery and leaves the LiveData with no observers.
 */
package app.dialog

import android.app.Application
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallbackObserverTest {

    @Test
    fun removingANewWrapperOfTheSameFunctionStopsDelivery() {
        val seen = ArrayList<Any?>()
        val function: (Any?) -> Unit = { seen.add(it) }
        val data = MutableLiveData<Any?>()
        data.observeForever(CallbackObserver(function))
        data.value = "a"
        // This is a different wrapper object from the one added, so it can only be removed if the
        // two compare equal.
        data.removeObserver(CallbackObserver(function))
        data.value = "b"
        assertEquals(listOf<Any?>("a"), seen)
        assertFalse(data.hasObservers())
    }
}
