/*
 * A supplier that returns the activity's ViewModelStore when invoked, so ViewModels live in the
 * activity's scope.
 */
package com.torravia.cammark.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
