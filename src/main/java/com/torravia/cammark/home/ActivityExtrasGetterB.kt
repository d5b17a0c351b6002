/*
 * Each call returns the activity's current default ViewModel creation extras, read lazily rather
 * than stored when constructed.
 */
package com.torravia.cammark.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasGetterB(private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
