/*
 * Checks how EventBusActivity ties itself to the default EventBus. A subclass with a @Subscribe
 * method receives posts while it is alive, and after destroy it gets no posts and is unregistered.
 * A subclass with no subscriber methods must still start and is not registered, since EventBus
 * refuses to register a class without @Subscribe methods.
 */
package app.photo

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventBusActivityTest {

    class Ping

    /**
     * Content view and initView are stubbed so only the base class's bus wiring is exercised.
     */
    class SubscribingActivity : EventBusActivity() {
        var received = 0
        override fun createContentView(): View = FrameLayout(this)
        override fun initView() {}

        @Subscribe
        fun onPing(ping: Ping) {
            received++
        }
    }

    class PlainActivity : EventBusActivity() {
        override fun createContentView(): View = FrameLayout(this)
        override fun initView() {}
    }

    @Test
    fun subscribersReceivePostsOnlyWhileAlive() {
        val controller = Robolectric.buildActivity(SubscribingActivity::class.java).setup()
        val activity = controller.get()
        // EventBus's default POSTING thread mode calls onPing synchronously, so the count can be
        // checked right after post.
        EventBus.getDefault().post(Ping())
        assertEquals(1, activity.received)
        controller.destroy()
        EventBus.getDefault().post(Ping())
        assertEquals(1, activity.received)
        assertFalse(EventBus.getDefault().isRegistered(activity))
    }

    @Test
    fun aScreenWithoutSubscribersStartsAndIsNotRegistered() {
        val controller = Robolectric.buildActivity(PlainActivity::class.java).setup()
        assertFalse(EventBus.getDefault().isRegistered(controller.get()))
        controller.destroy()
    }
}
