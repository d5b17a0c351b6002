/*
 * Shows places in a RecyclerView under a toolbar and returns the tapped place's name to the
 * caller, with RESULT_OK, under the POI extra. initView sets up the toolbar and list, then hands a
 * location permission request to PermissionHelper. That request carries StartLocateAction and
 * HideListAction, and PromptContentMapper supplies the default prompt.
 */
package com.torravia.cammark.location

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.torravia.cammark.R
import app.ui.binding.ToolbarRecyclerBinding
import app.location.HideListAction
import app.location.PoiListAdapter
import app.location.PromptContentMapper
import app.location.StartLocateAction
import base.BaseActivity
import permission.PermissionHelper
import permission.PermissionRequest

class LocationListActivity : BaseActivity() {
    /**
     * The layout is inflated on first access, which createContentView triggers.
     */
    val binding: ToolbarRecyclerBinding by lazy {
        ToolbarRecyclerBinding.inflate(layoutInflater)
    }

    override fun createContentView(): View {
        return binding.root
    }

    val adapter by lazy {
        PoiListAdapter()
    }

    override fun initView() {
        binding.toolBar.applyStatusBarHeight()
        binding.toolBar.setTitleTypeFace(Typeface.defaultFromStyle(Typeface.BOLD))
        binding.toolBar.setTitle(R.string.location_list_title)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Tapping a row closes the screen, and the caller reads the name from the result Intent.
        adapter.onItemClick = { location ->
            val poi = location.name
            setResult(RESULT_OK, Intent().apply {
                putExtra(POI, poi)
            })
            finish()
        }
        binding.recyclerView.adapter = adapter

        PermissionHelper.obtainRequest(
            this, PermissionRequest(
                PermissionHelper.locationPermissions,
                StartLocateAction(this),
                HideListAction(this)
            ),
            defaultPrompt = PromptContentMapper(this)
        )
    }

    companion object {
        /**
         * Key for the chosen place name in the result Intent.
         */
        const val POI = "poi"
    }
}
