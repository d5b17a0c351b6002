package app.watermark.edit

import androidx.lifecycle.viewModelScope
import com.torravia.cammark.watermark.ui.WatermarkEditViewModel
import kotlinx.coroutines.async

internal suspend fun loadEditState(viewModel: WatermarkEditViewModel, mode: Int) {
    // Both queries start before either await, so they run concurrently.
    val templateListDef = viewModel.viewModelScope.async {
        viewModel.templateDao.getByType(mode)
    }
    val lastUsedDef = viewModel.viewModelScope.async {
        viewModel.lastUsedDao.getByType(mode)
    }

    val templateList = templateListDef.await()
    val lastUsed = lastUsedDef.await()
    // Candidates are the last-used record and the template with the highest positive updateTime;
    // templates with updateTime of zero or less are ignored. The pair's second value is the full
    // template list.
    viewModel.mutableWatermarkPair.value = listOfNotNull(
        lastUsed,
        templateList.filter { it.updateTime > 0 }.maxByOrNull { it.updateTime },
    ).maxByOrNull { it.updateTime } to templateList
}
