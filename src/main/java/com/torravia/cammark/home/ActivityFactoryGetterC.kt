/*
 * A supplier that fetches the activity's default ViewModelProvider.Factory on every invocation,
 * without caching the returned factory.
 */
package com.torravia.cammark.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryGetterC(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
