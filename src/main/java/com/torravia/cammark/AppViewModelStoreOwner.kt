/*
 * Keeps ViewModels for the whole process rather than for one screen. The object owns one
 * ViewModelStore, and a lazily built provider using the application's AndroidViewModelFactory
 * creates the instances and caches them there.
 */
package com.torravia.cammark

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

object AppViewModelStoreOwner : ViewModelStoreOwner {
    override val viewModelStore = ViewModelStore()

    /**
     * The default lazy mode is synchronized, so the provider is built only once.
     */
    val viewModelProviderLazy = lazy(ViewModelProviderFactory)

    /** The process-wide instance of [modelClass], made on first request. */
    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T = viewModelProviderLazy.value[modelClass]

    private object ViewModelProviderFactory : () -> ViewModelProvider {
        override fun invoke(): ViewModelProvider {
            return ViewModelProvider(AppViewModelStoreOwner,
                ViewModelProvider.AndroidViewModelFactory.getInstance(App.application))
        }

    }
}
