/*
 * A supplier that reads the activity's default ViewModel creation extras each time it is invoked,
 * not once at construction.
 */
package com.torravia.cammark.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasGetter(private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
