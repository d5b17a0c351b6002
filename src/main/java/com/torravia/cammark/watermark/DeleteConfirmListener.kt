/*
 * Runs when the user confirms deleting templates. It collects the template at each selected
 * position across all adapters of the pager's templates fragment and passes that list to
 * loadWatermarksSuspend in the fragment's lifecycle scope. It then leaves selection mode, reloads
 * the first tab's view model and closes the dialog.
 */
package com.torravia.cammark.watermark

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.watermark.WatermarkTemplateFragment as AllTemplatesFragment
import app.watermark.loadWatermarksSuspend

/**
 * Listener for the delete confirm button.
 */
class DeleteConfirmListener(
    val activity: MarkListActivity,
) : (Dialog) -> Boolean {
    /**
     * Handles the delete confirm button click.
     */
    override fun invoke(dialog: Dialog): Boolean {
        val pagerAdapter = activity.pagerAdapter
        val fragment = pagerAdapter.getTemplatesFragment()
        // The positions are copied with toList and turned into templates before exitSelectionMode
        // runs below, so the list matches the selection at the moment confirm was pressed.
        val selectedOnes = buildList {
            fragment.adapters.forEach { adapter ->
                val selectedPositions = adapter.selectedPositions.toList()
                addAll(selectedPositions.map {
                    adapter.templates[it]
                })
            }
        }
        fragment.lifecycleScope.launch(
            block = { loadWatermarksSuspend(fragment, selectedOnes) }
        )
        fragment.exitSelectionMode()
        val firstTabFragment = pagerAdapter.fragments[0] as AllTemplatesFragment
        firstTabFragment.viewModelLazy.value.load()

        // The confirm dialog leaves closing to its listener.
        dialog.dismiss()
        return false
    }
}
