/*
 * Hosts a bottom-sheet editor for a watermark's property rows, with a strip of last-used data and
 * custom templates that can be loaded into those rows. show installs a fresh EditItemAdapter over
 * a copy of the rows, records the watermark and its type, and asks the view model to load that
 * type's custom templates, so calls that reach editAdapter need show to have run first. Saving
 * turns the rows into a data model and either refreshes the matching custom template or inserts a
 * last-used record, then dismisses. Dismissal reports a save once through changeCallback and
 * resets all per-show state. Changes in the root height are passed to heightCallback.
 */
package app.watermark.edit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import lifecycle.Analytics
import app.common.setDefaultDebouncedClickListener as clickWithTrigger
import app.common.ScreenUtils
import com.torravia.cammark.BuildConfig
import app.decoration.DrawableDecoration
import app.decoration.ImageLoader
import app.watermark.model.TemplateTypeLabels
import app.ui.binding.EditWatermarkBinding
import app.watermark2.PropertyType
import app.watermark.model.CustomWatermarkTemplate
import app.watermark.model.LastUsedWatermarkData
import app.watermark.model.WatermarkRecord
import com.torravia.cammark.R
import com.torravia.cammark.watermark.ui.WatermarkEditViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import data.prefs.AppPreferences
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch

class WatermarkEditDialog2(
    private val context: Context,
    val viewModel: WatermarkEditViewModel,
    private val heightCallback: ((Int) -> Unit)?
) : ViewTreeObserver.OnGlobalLayoutListener {

    val dialog = BottomSheetDialog(context, R.style.WatermarkEditDialogStyle)
    internal val binding = EditWatermarkBinding.inflate(dialog.layoutInflater)

    /**
     * Called from the dismiss listener with true and the current record, and only after a save. It
     * is cleared on every dismiss, so it must be set again before each show.
     */
    var changeCallback: ((modified: Boolean, watermark: WatermarkRecord) -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    /**
     * The save button sets this, and the dismiss listener reads it and then resets it.
     */
    var hasChanged = false
    internal var templateType = 0
    /**
     * This is the record the rows came from or were last saved as. Save compares the rows against
     * it to choose update or insert, and dismissal reports it.
     */
    internal var currentWatermark: WatermarkRecord? = null

    /**
     * Tapping a template logs its type label and loads that template into the rows.
     */
    val customTemplateAdapter = ResultListAdapter {
        Analytics.logEventWithParam(3, "ck_custom_template_item", "type", TemplateTypeLabels.labelOf(templateType))
        applyWatermarkData(it)
    }
    /**
     * A null record from either list ends in the not-found toast in applyWatermarkData.
     */
    internal val lastUsedAdapter = EditTypeAdapter {
        Analytics.logEvent("ck_import_last_data")
        applyWatermarkData(it)
    }
    /**
     * Preferences are resolved on first use, either here by save-as-template or by
     * SaveTemplateCallback.
     */
    internal val preferences = lazy { AppPreferences.getInstance(context) }

    init {
        // Keep the dialog window secure unless screen capture is allowed
        if (BuildConfig.DEBUG_LOG.not()) {
            dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        dialog.setContentView(binding.root)
        dialog.setOnDismissListener {
            // The !! holds for saves, because the save path always leaves currentWatermark
            // non-null before it sets hasChanged.
            hasChanged.takeIf { it }?.let { changeCallback?.invoke(true, currentWatermark!!) }
            // Clearing per-show state here means the next show call starts from templateType 0
            // and no record until show sets them.
            changeCallback = null
            hasChanged = false
            currentWatermark = null
            templateType = 0
            // Runs after the reset, so it sees cleared state.
            onDismiss?.invoke()
        }
        dialog.setCanceledOnTouchOutside(false)

        binding.editClose.setOnClickListener { dialog.dismiss() }

        binding.editSaveBtn.clickWithTrigger {
            // editAdapter casts the list adapter, so saving before show has installed an
            // EditItemAdapter throws.
            val list = editAdapter.items
            val data = list.toDataModel(templateType)
            val watermarkRecord = LastUsedWatermarkData(data, System.currentTimeMillis())

            // The record is updated in place only when it is a custom template whose data the rows
            // still match, and then only its updateTime changes. Any other case, including an
            // edited template, inserts a new last-used record and makes it current.
            val oldMark = currentWatermark
            if (oldMark is CustomWatermarkTemplate && oldMark.toWatermarkInfo().isSameData(data)) {
                oldMark.updateTime = System.currentTimeMillis()
                viewModel.saveWatermark(oldMark)
            } else {
                // currentWatermark is set without waiting for this launched insert.
                viewModel.viewModelScope.launch(EmptyCoroutineContext) {
                    viewModel.insertWatermark(watermarkRecord)
                }
                currentWatermark = watermarkRecord
            }

            hasChanged = true
            dialog.dismiss()
        }

        binding.editSaveAsCustomTemplateBtn.clickWithTrigger {
            Analytics.logEvent("ck_save_custom_template")
            val preferences = preferences.value
            // Reads the per-type counter that SaveTemplateCallback advances. It is 1 when nothing
            // is stored, so the first suggested name uses 1.
            val defaultNameId = preferences.getPrefs().getInt("${preferences.defaultTemplateNameKey}_${templateType}_id", 1)

            val name = context.getString(R.string.default_template_name, defaultNameId)
            // This sheet stays open, and SaveTemplateCallback later closes only the naming dialog.
            val dialog1 = WatermarkEditDialog(context, viewModel, templateType).apply {
                setDefaultName(name)
            }

            dialog1.setOnConfirm(SaveTemplateNameCallback(this, name, defaultNameId, dialog1))
            dialog1.show()
        }

        // Every layout pass calls onGlobalLayout, which skips passes whose height is unchanged.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(this)

        // The edit rows get 14dp colored dividers with no end padding, and none after the last
        // row.
        val builder = ImageLoader.dividerBuilder(context)
        builder.dividerDrawable = DrawableDecoration(ColorDrawable(ContextCompat.getColor(builder.context, R.color.color_FFFAFAFA)))
        builder.dividerSize = ScreenUtils.dpToPx(context, 14f)
        builder.headFootPadding = ScreenUtils.dpToPx(context, 0f)
        builder.hideLastDivider = true
        val configure = builder.build()
        configure.addTo(binding.editList)

        binding.editList.layoutManager = LinearLayoutManager(context)

        // The template entries are separated by spacing only, with no drawn divider.
        val spaceBuilder = ImageLoader.dividerBuilder(context)
        spaceBuilder.isSpace = true
        spaceBuilder.size(10)
        val spaceConfigure = spaceBuilder.build()
        spaceConfigure.addTo(binding.customTemplateList)
        // Last-used entries come before the custom templates in one list.
        binding.customTemplateList.adapter = ConcatAdapter(lastUsedAdapter, customTemplateAdapter)

        // The cast needs context to be a LifecycleOwner, such as an activity, and throws
        // otherwise.
        viewModel.watermarkPair.observe(context as LifecycleOwner, ResultObserver(this))
    }

    override fun onGlobalLayout() {
        // The height starts at 0, so the first non-zero layout is reported, and later passes with
        // the same height return early.
        if (lastLayoutHeight == binding.root.height) return

        lastLayoutHeight = binding.root.height
        heightCallback?.invoke(lastLayoutHeight)
    }

    private var lastLayoutHeight = 0

    /**
     * Every access casts the list's current adapter, so it reflects the adapter from the latest
     * show.
     */
    internal val editAdapter: EditItemAdapter
        get() = binding.editList.adapter as EditItemAdapter

    /**
     * Replaces all rows with ones rebuilt from the record and makes that record current, so a
     * later save compares against it. A null record shows a toast and changes nothing.
     */
    private fun applyWatermarkData(oldData: WatermarkRecord?) {
        if (oldData == null) {
            Toast.makeText(context, R.string.not_find_last_use_data, Toast.LENGTH_SHORT).show()
            return
        }
        val data = oldData.toWatermarkInfo()
        val newItems = data.toEditItems()
        editAdapter.applyUpdateItems(newItems)
        currentWatermark = oldData
    }

    /**
     * The uri is stored as given, null included, and the row is marked modified.
     */
    internal fun applyBrandImage(uri: Uri?) {
        val item = editAdapter.findBrandImage()
        item?.uri = uri
        item?.isModified = true
        editAdapter.applyUpdateItem(item = item)
    }

    /**
     * A null isShow leaves visibility unchanged. Text and the modified flag are written whenever
     * the row exists.
     */
    internal fun updateItem(type: PropertyType, text: String, isShow: Boolean?) {
        val item = editAdapter.find(type)
        item?.text = text
        item?.isModified = true
        isShow?.let { item?.isShow = it }
        editAdapter.applyUpdateItem(item = item)
    }

    internal fun show(
        editList: List<EditItem>, watermarkData: WatermarkRecord,
        openEditCallback: (PropertyType, String, Boolean) -> Unit,
        itemModifyCallback: (MutableList<EditItem>) -> Unit,
        canModify: (item: EditItem) -> Boolean
    ) {
        // The rows are a copy of editList, so later changes to the caller's list don't reach the
        // adapter.
        binding.editList.adapter = EditItemAdapter(
            ArrayList(editList),
            ItemEditForwarder(openEditCallback),
            ItemModifyForwarder(itemModifyCallback, this),
            canModify
        )
        currentWatermark = watermarkData
        // The template-load query, the save data model and the default-name counter key all use
        // this type taken from the record.
        templateType = watermarkData.type
        viewModel.viewModelScope.launch(EmptyCoroutineContext) {
            viewModel.loadCustomTemplates(templateType)
        }
        dialog.show()
    }
}
