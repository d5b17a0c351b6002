package app.photo

import android.os.Bundle
import base.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * A BaseActivity that is on the default EventBus from onCreate to onDestroy, so its @Subscribe
 * methods receive posts while it lives. A subclass without any @Subscribe method is not registered,
 * since EventBus refuses such a subscriber.
 */
abstract class EventBusActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bus = EventBus.getDefault()
        // isRegistered keeps a second register call away, since EventBus throws on a subscriber
        // that is already registered.
        if (hasSubscribers() && !bus.isRegistered(this)) {
            bus.register(this)
        }
    }

    override fun onDestroy() {
        // EventBus only logs on unregistering an object it never registered, so classes without
        // @Subscribe need no check here.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun hasSubscribers(): Boolean =
        javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }
}
