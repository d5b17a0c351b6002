package com.tools.pay

import com.tools.pay.entity.PushMessage

/**
 * Receives push messages from PayPush: every message that arrives, and the message of a
 * notification the user taps.
 */
interface PushMessageHandler {
    /**
     * Both get the same PushMessage type; a handler tells the cases apart only by which method is
     * called.
     */
    fun onNewMessage(pushMessage: PushMessage)

    fun onNotificationClick(pushMessage: PushMessage)
}
