/*
 * Hosts a tabbed template picker. initView builds a WatermarkPagerAdapter for the ViewPager, links
 * the tabs to it, and sets the selection, long-press and selection-mode callbacks on the pager's
 * fragments. The footer opens a delete confirmation, and the subtitle and back key both leave
 * selection mode. returnWatermark sends a chosen record back to the caller. pagerAdapter is
 * assigned only in initView, so the click handlers and onBackPressed depend on initView having run
 * first.
 */
package com.torravia.cammark.watermark

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import lifecycle.Analytics
import com.torravia.cammark.R
import com.torravia.cammark.home.HomeActivity
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.TabHeaderBinding
import app.pay.ui2.ConfirmDialog
import app.common.setDefaultDebouncedClickListener as applySimpleClick
import app.watermark.model.WatermarkRecord
import app.pay.ui.MarkTabInsetsListener
import app.watermark.WatermarkTemplateFragment as AllTemplatesFragment
import base.BaseActivity as BaseBindingActivity
import app.watermark.CustomTemplateClickHandler
import app.watermark.EmptyStateVisibilityHandler
import app.watermark.MarkListClickHandler
import app.watermark.TemplateReloadHandler
import app.watermark.WatermarkPagerAdapter

/**
 * Lets the user pick a watermark template.
 * It is used to select a watermark.
 *
 */
class MarkListActivity : BaseBindingActivity() {

    /**
     * The binding for the activity.
     */
    val bindingLazy: Lazy<TabHeaderBinding> =
        lazy { TabHeaderBinding.inflate(layoutInflater) }

    /**
     * The binding for the activity.
     */
    val binding get() = bindingLazy.value

    /**
     * The adapter for the tabs.
     */
    lateinit var pagerAdapter: WatermarkPagerAdapter

    /**
     * Starts this screen through a launcher that the caller supplies, so the caller receives the
     * result that returnWatermark sets.
     */
    object Launcher {
        /**
         * Launches the MarkListActivity from the HomeActivity.
         */
        fun launch(activity: HomeActivity, launcher: ActivityResultLauncher<Intent>) {
            val intent = Intent(activity, MarkListActivity::class.java)
            launcher.launch(intent)
        }
    }

    companion object {
        const val INITIAL_PAGE_INDEX = 0


        /**
         * Returns the selected watermark to the calling activity.
         */
        @JvmStatic
        fun returnWatermark(activity: MarkListActivity, watermark: WatermarkRecord) {
            // The caller can read just the type under watermark_type or the whole record under
            // watermark_data.
            val resultIntent = Intent().apply {
                putExtra("watermark_type", watermark.type)
                putExtra("watermark_data", watermark)
            }
            // The result is set before finish so that it is the one delivered to the launching
            // caller.
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }
    }

    /**
     * Creates the content view for the activity.
     */
    override fun createContentView(): View {
        return binding.root
    }

    /**
     * Initializes the view for the activity.
     */
    override fun initView() {
        // Setup title and labels
        binding.titleText.setText(R.string.watermark_list_title)
        binding.iconImage.applySimpleClick {
            finish()
        }
        binding.footerText.applySimpleClick {
            // Confirm deleting the selected custom templates
            val dialog = ConfirmDialog(this)
            dialog.setMessageText(R.string.watermark_delete_content)
            dialog.setCancelText(R.string.cancel)
            dialog.setConfirmText(R.string.confirm)
            // The listener reads pagerAdapter only when confirm is pressed, which is after
            // initView has assigned it.
            dialog.onConfirmListener = DeleteConfirmListener(this)
            dialog.show()
        }
        binding.subtitleText.applySimpleClick {
            // Leave selection mode
            val fragment = pagerAdapter.getTemplatesFragment()
            fragment.exitSelectionMode()
        }

        // Setup ViewPager
        pagerAdapter = WatermarkPagerAdapter(this)
        // Keeps up to two pages on each side of the current page alive instead of recreating them
        // when the user swipes.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = pagerAdapter


        // Setup TabLayout
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            MarkTabInsetsListener(this)
        ).attach()
        (pagerAdapter.fragments[0] as AllTemplatesFragment).onTemplateSelected =
            MarkListClickHandler(this)
        pagerAdapter.getTemplatesFragment().onItemClick = CustomTemplateClickHandler(this)
        pagerAdapter.getTemplatesFragment().onItemLongPress = TemplateReloadHandler(this)
        pagerAdapter.getTemplatesFragment().onSelectionModeChanged = EmptyStateVisibilityHandler(this)
    }

    /**
     * Handles the back press action.
     */
    override fun onBackPressed() {
        val fragment = pagerAdapter.getTemplatesFragment()
        // While selection mode is on, back only leaves selection mode and the activity stays open.
        // Otherwise the default back handling runs.
        val handled = if (fragment.selectionMode) {
            fragment.exitSelectionMode()
            true
        } else {
            false
        }
        if (!handled) {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // This is logged on every resume, so coming back to this screen from another one counts as
        // another show.
        Analytics.logEvent(2, "show", "page", "watermark_page")
    }
}
