/*
 * A singleton supplier that fetches the AppPreferences instance for the application context on
 * every call.
 */
package com.torravia.cammark.home

import com.torravia.cammark.App
import data.prefs.AppPreferences

object AppRepositoryProvider : () -> AppPreferences {
    override fun invoke(): AppPreferences {
        return AppPreferences.getInstance(App.application)
    }
}
