package app.watermark.edit

import com.torravia.cammark.watermark.ui.WatermarkEditViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Looks up whether a custom template of watermark type [type] is already named [name] and hands
 * the answer (true: taken) to [onDone].
 */
internal class SaveNamedWatermark(
    private val viewModel: WatermarkEditViewModel,
    private val type: Int,
    private val name: String,
    private val onDone: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any matching row counts as taken. onDone runs after the query, on the calling coroutine.
        onDone(viewModel.templateDao.getByTypeAndName(type, name).isNotEmpty())
    }
}
