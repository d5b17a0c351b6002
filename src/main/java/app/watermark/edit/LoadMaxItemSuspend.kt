/*
 * Publishes whichever of the two DAOs' getRecent(1) results has the greater updateTime, or null if
 * both are empty.
 */
package app.watermark.edit

import com.torravia.cammark.watermark.ui.WatermarkEditViewModel

internal suspend fun loadMaxItem(viewModel: WatermarkEditViewModel) =
    viewModel.lastUsedDao.getRecent(1).plus(viewModel.templateDao.getRecent(1))
        .maxByOrNull { it.updateTime }
        .let { viewModel.mutableSelectedWatermark.postValue(it) }
