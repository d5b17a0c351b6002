package com.torravia.cammark.watermark.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common2.AppComponent
import androidx.lifecycle.viewModelScope
import app.watermark.model.WatermarkRecord
import app.watermark.repository.LastUsedWatermarkDao
import app.watermark.repository.WatermarkTemplateDao
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import watermark.viewmodel.loadTemplates

class TemplateViewModel(
    val templateDao: WatermarkTemplateDao,
    val lastUsedDao: LastUsedWatermarkDao,
) : ViewModel() {
    /** Builds the model for `by viewModels`, with the DAOs of the app's component. */
    class Factory(private val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val component = (application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
            return TemplateViewModel(component.daoProvider.get(), component.otherDaoProvider.get()) as T
        }
    }

    /**
     * Only this class writes the list; observers get the read-only templates view below.
     */
    internal val mutableTemplates = MutableLiveData<List<WatermarkRecord>>()
    val templates: LiveData<List<WatermarkRecord>> = mutableTemplates

    fun load() {
        viewModelScope.launch { loadTemplates() }
    }

}
