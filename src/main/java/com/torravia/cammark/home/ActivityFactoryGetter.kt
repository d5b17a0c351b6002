/*
 * A supplier that reads the activity's default ViewModelProvider.Factory each time it is invoked,
 * rather than once at construction.
 */
package com.torravia.cammark.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryGetter(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
