package app.watermark.edit

import android.content.Context
import android.widget.PopupMenu
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.watermark.model.CustomWatermarkTemplate
import app.watermark.model.WatermarkRecord
import com.torravia.cammark.R
import com.torravia.cammark.watermark.ui.WatermarkEditViewModel
import kotlinx.coroutines.launch

/**
 * Long press on a saved template in the picker: a menu at its name offers to delete it, and the
 * custom list is loaded again after. Last-used records have nothing to delete.
 */
fun onTapBindedView(context: Context, viewModel: WatermarkEditViewModel, view: TextView, record: WatermarkRecord) {
    // Only saved templates have an id to delete by, so other records get no menu.
    if (record !is CustomWatermarkTemplate) return
    PopupMenu(context, view).apply {
        // The only item, so any menu click deletes.
        menu.add(R.string.delete_button)
        setOnMenuItemClickListener {
            viewModel.viewModelScope.launch {
                viewModel.templateDao.delete(listOf(record))
                // Runs only after the delete returns, so the reloaded list lacks the template.
                viewModel.loadCustomWatermarks()
            }
            // Marks the click handled.
            true
        }
    }.show()
}
