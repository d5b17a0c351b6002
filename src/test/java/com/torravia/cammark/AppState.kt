package com.torravia.cammark

import data.prefs.AppPreferences

/** Forgets the app's settings object, which would outlive a test's application in the shared sandbox. */
fun forgetAppPreferences() {
    AppPreferences::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}
