package com.common.pay.push

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.base.subscribe.SubPush
import kotlinx.coroutines.launch

/**
 * Fetches the count of unread messages each time the observed lifecycle resumes and hands it to
 * the listener.
 */
class MessageUnReadManager(private val activity: FragmentActivity) : DefaultLifecycleObserver {

    private var listener: ((Any?) -> Unit)? = null

    fun setMessageUnReadListener(listener: (Any?) -> Unit) {
        this.listener = listener
    }

    /**
     * Runs in the activity's scope, so it is cancelled with the activity. The count goes to
     * whichever listener is set when the fetch returns, and is dropped if none is.
     */
    override fun onResume(owner: LifecycleOwner) {
        activity.lifecycleScope.launch {
            listener?.invoke(SubPush.getUnReadCount())
        }
    }
}
