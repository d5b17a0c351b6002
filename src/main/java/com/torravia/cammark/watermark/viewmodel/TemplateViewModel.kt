/*
 * Holds the watermark template list for observers. The list is kept in mutableTemplates, which is
 * internal so module code can post to it, while templates exposes it read-only.
 */
package com.torravia.cammark.watermark.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.watermark.model.WatermarkRecord
import app.watermark.repository.LastUsedWatermarkDao
import app.watermark.repository.WatermarkTemplateDao
import kotlinx.coroutines.launch
import watermark.viewmodel.loadTemplates

class TemplateViewModel(
    val templateDao: WatermarkTemplateDao,
    val lastUsedDao: LastUsedWatermarkDao,
) : ViewModel() {
    internal val mutableTemplates = MutableLiveData<List<WatermarkRecord>>()
    val templates: LiveData<List<WatermarkRecord>> = mutableTemplates

    fun load() {
        // Each call launches a new coroutine in viewModelScope without cancelling earlier ones.
        viewModelScope.launch { loadTemplates() }
    }

}
