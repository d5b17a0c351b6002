package com.torravia.cammark.watermark.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.watermark.model.CustomWatermarkTemplate
import app.watermark.model.LastUsedWatermarkData
import app.watermark.model.WatermarkRecord
import app.watermark.repository.LastUsedWatermarkDao
import app.watermark.repository.WatermarkTemplateDao
import kotlinx.coroutines.launch

class WatermarkEditViewModel(
    val templateDao: WatermarkTemplateDao,
    val lastUsedDao: LastUsedWatermarkDao
) : ViewModel() {
    private val _watermarkPair = MutableLiveData<Pair<WatermarkRecord,List<WatermarkRecord>>>()
    val watermarkPair: LiveData<Pair<WatermarkRecord,List<WatermarkRecord>>> = _watermarkPair

    private val _selectedWatermark = MutableLiveData<WatermarkRecord>()
    val selectedWatermark: LiveData<WatermarkRecord> = _selectedWatermark

    private val _watermarkList = MutableLiveData<List<WatermarkRecord>>()
    val watermarkList: LiveData<List<WatermarkRecord>> = _watermarkList

    private val _templateList = MutableLiveData<List<WatermarkRecord>>()
    val templateList: LiveData<List<WatermarkRecord>> = _templateList

    fun saveWatermark(watermarkData: WatermarkRecord) {
        viewModelScope.launch {
            // Every save stamps the current time, so the most recent save carries the latest
            // update time.
            val updateTime = System.currentTimeMillis()
            watermarkData.setUpdateTime(updateTime)
            // Only the two known record types are stored; any other WatermarkRecord is stamped but
            // not persisted.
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
}
