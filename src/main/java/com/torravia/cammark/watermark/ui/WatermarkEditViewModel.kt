/*
 * Keeps watermark records for the edit screens and reads and writes them through two DAOs: one for
 * custom templates, one for last-used records. Each state is a pair: an internal MutableLiveData
 * that code in the same module can write, and a read-only LiveData that screens observe. Writes
 * choose the DAO by the record's subtype. The suspend loaders pass the model itself to helper
 * functions.
 */
package com.torravia.cammark.watermark.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.watermark.edit.MergeTopItemsJob
import app.watermark.edit.loadEditState
import app.watermark.edit.loadGroupedItems
import app.watermark.model.CustomWatermarkTemplate
import app.watermark.model.LastUsedWatermarkData
import app.watermark.model.WatermarkRecord
import app.watermark.repository.LastUsedWatermarkDao
import app.watermark.repository.WatermarkTemplateDao
import android.app.Application
import androidx.lifecycle.ViewModelProvider
import app.common2.AppComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch

class WatermarkEditViewModel(
    val templateDao: WatermarkTemplateDao,
    val lastUsedDao: LastUsedWatermarkDao
) : ViewModel() {
    /**
     * Builds a watermark model for `by viewModels` (this one or TemplateViewModel: both are made of the two
     * DAOs), with the DAOs of the app's component.
     */
    class Factory(private val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The casts throw ClassCastException unless the Application provides a generated
            // component and that component is an AppComponent.
            val component = (application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
            // Uses reflection, so modelClass must have a public constructor taking exactly these
            // two DAO types in this order, or getConstructor throws NoSuchMethodException.
            return modelClass.getConstructor(WatermarkTemplateDao::class.java, LastUsedWatermarkDao::class.java)
                .newInstance(component.daoProvider.get(), component.otherDaoProvider.get())
        }
    }

    /** The watermark the home page shows: the last one used, null before any was used. */
    internal val mutableCurrentWatermark = MutableLiveData<WatermarkRecord?>()
    val currentWatermark: LiveData<WatermarkRecord?> = mutableCurrentWatermark

    fun loadCurrentWatermark() {
        viewModelScope.launch {
            // Asks for at most one recent record; on an empty table firstOrNull gives null.
            // Setting value directly works here because viewModelScope runs on the main
            // dispatcher.
            mutableCurrentWatermark.value = lastUsedDao.getRecent(1).firstOrNull()
        }
    }

    internal val mutableWatermarkPair = MutableLiveData<Pair<WatermarkRecord?,List<WatermarkRecord>>>()
    val watermarkPair: LiveData<Pair<WatermarkRecord?,List<WatermarkRecord>>> = mutableWatermarkPair

    internal val mutableSelectedWatermark = MutableLiveData<WatermarkRecord>()
    val selectedWatermark: LiveData<WatermarkRecord> = mutableSelectedWatermark

    internal val mutableWatermarkList = MutableLiveData<List<WatermarkRecord>>()
    val watermarkList: LiveData<List<WatermarkRecord>> = mutableWatermarkList

    internal val mutableTemplateList = MutableLiveData<List<WatermarkRecord>>()
    val templateList: LiveData<List<WatermarkRecord>> = mutableTemplateList

    fun saveWatermark(watermarkData: WatermarkRecord) {
        viewModelScope.launch {
            val updateTime = System.currentTimeMillis()
            // The timestamp is written onto the caller's own object before the insert, even for
            // subtypes that no branch below stores.
            watermarkData.updateTime = updateTime
            // There is no else branch, so a record that is neither subtype is dropped without an
            // error.
            when(watermarkData) {
                is CustomWatermarkTemplate ->{
                    templateDao.insert(watermarkData)
                }
                is LastUsedWatermarkData ->{
                    lastUsedDao.insert(watermarkData)
                }
            }
        }
    }

    /** Inserts a saved record; a custom template's row id comes back, -1 when the insert fails. */
    suspend fun insertWatermark(watermarkData: WatermarkRecord): Long = runCatching {
        // For example, a template insert returns its new row id, a last-used insert returns 0, any
        // other subtype returns -1, and a thrown DAO exception is also turned into -1.
        when (watermarkData) {
            is CustomWatermarkTemplate -> templateDao.insert(watermarkData)
            is LastUsedWatermarkData -> lastUsedDao.insert(watermarkData).let { 0L }
            else -> -1L
        }
    }.getOrDefault(-1L)

    suspend fun loadCustomTemplates(type: Int) = loadEditState(this, type)

    suspend fun loadRecentWatermarks() = MergeTopItemsJob(this).run()

    suspend fun loadCustomWatermarks() = loadGroupedItems(this)
}
