/*
 * Forwards push-notification calls to PayPush: turning push on or off, counting unread messages,
 * paging and fetching messages, marking one read and opening notification settings.
 */
package com.base.subscribe

import com.tools.pay.PayPush
import com.tools.pay.entity.PushMessage

object SubPush {
    fun enablePush(enable: Boolean, result: (Boolean) -> Unit) {
        PayPush.enablePush(enable, result)
    }

    var notificationSwitch = true
        set(value) {
            field = value
            PayPush.notificationSwitch = value
        }

    suspend fun getUnReadCount(): Int {
        return PayPush.getUnReadCount()
    }

    suspend fun getMessageList(curPager: Int, pageSize: Int): List<PushMessage>? {
        return PayPush.getMessageList(curPager, pageSize)
    }

    suspend fun getMessageById(noticeId: String): PushMessage? {
        return PayPush.getMessageById(noticeId)
    }

    suspend fun markRead(noticeId: String): Boolean {
        return PayPush.markRead(noticeId)
    }

    fun openNotificationSettings() {
        return PayPush.openNotificationSettings()
    }
}
