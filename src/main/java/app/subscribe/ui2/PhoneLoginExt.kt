package app.subscribe.ui2

import android.view.View

/** This many dp in pixels of the app's screen. */
val Float.toDp: Int
    get() = CommonUtils.dpToPx(this)

/** The phone number as the login server takes it: encrypted (null when it cannot be). */
fun toPhoneEntry(phone: String): String? = CommonUtils.encryptPhoneNum(phone)

/** Runs [action] on a click, leaving out repeat clicks (see CommonUtils.setOnClickAction). */
fun View.doOnMultiClick(action: (View) -> Unit) = CommonUtils.setOnClickAction(this, action)
