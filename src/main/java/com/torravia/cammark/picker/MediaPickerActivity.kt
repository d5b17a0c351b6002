/*
 * Shows the device's photos and videos in a three-column grid, with a popup list of folders as a
 * filter, and reports picks back through static callbacks. initView reads the launch parameter,
 * builds the toolbar, grid and popup, and attaches observers to the view model's folder and item
 * data. If every required permission is already granted it starts loading media; otherwise it
 * shows a prompt and asks for permission. The companion callbacks are shared across instances:
 * shouldFinishCallback is cleared in finish, and onResumeCallback runs on every resume.
 */
package com.torravia.cammark.picker

import app.pay.ui.ActionClickListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.torravia.cammark.R
import com.torravia.cammark.picker.vm.MediaPickerViewModel
import app.message.ClickDispatcher
import app.ui.binding.BadgeItemBinding
import app.ui.binding.IconLabelItemBinding
import app.ui.binding.ListToolbarBinding
import app.media.picker.MediaFolder
import app.media.picker.MediaItem
import permission.PermissionHelper
import base.BaseActivity as BasePickerActivity
import app.picker.ClickHandler
import app.picker.DisplayUtils
import app.picker.FolderListObserver
import app.picker.LoadingDialog
import app.picker.MediaListObserver
import app.picker.PermissionRequestAction

/**
 * 照片和视频选择页面
 */
class MediaPickerActivity : BasePickerActivity() {

    lateinit var viewBinding: ListToolbarBinding

    val viewModel: MediaPickerViewModel by viewModels()

    /**
     * Selected items, passed as the list argument to shouldFinishCallback when a single-select
     * result arrives.
     */
    val pickerInfos: ArrayList<MediaItem> by lazy { ArrayList() }

    /**
     * Created on first use with a PickerSelectionHandler bound to this activity as its item-click
     * action.
     */
    val mediaAdapter by lazy { MediaAdapter(PickerSelectionHandler(this)) }

    val popupWindow: ListPopupWindow by lazy { ListPopupWindow(this) }

    val filterAdapter by lazy { FolderFilterAdapter() }

    /**
     * Shown right after media loading starts in initView.
     */
    val permissionDialog by lazy { LoadingDialog(this) }

    /**
     * Set in initView to 40 dp converted to pixels.
     */
    var listInset: Int = 0

    /**
     * Passed as the third argument to shouldFinishCallback.
     */
    var selectedInfo: MediaItem? = null

    /**
     * Null when the launching intent has no "extra_picker_param"; in that case a 274 result does
     * nothing.
     */
    var pickerParam: PickerLauncher.PickerParam? = null

    companion object {
        /**
         * 返回 true 时表示已处理，页面不结束
         */
        var shouldFinishCallback: ((Context, List<MediaItem>, MediaItem?, Boolean) -> Boolean)? = null

        /**
         * Invoked from onResume each time the screen returns to the foreground; unlike
         * shouldFinishCallback, it is not cleared on finish.
         */
        var onResumeCallback:(() -> Unit)? = null
    }

    /**
     * The callback lives in the companion, so it would outlive this screen. Clearing it after
     * finishing keeps a later launch from reusing a stale lambda.
     */
    override fun finish() {
        super.finish()
        shouldFinishCallback = null
    }

    override fun createContentView(): View {
        viewBinding = ListToolbarBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initView() {
        pickerParam = intent.getParcelableExtra("extra_picker_param")
        listInset = DisplayUtils.dpToPx(this, 40f)

        viewBinding.apply {
            toolBar.applyStatusBarHeight()
            toolBar.setTitle(R.string.s2)
            toolBar.setTitleTypeFace(Typeface.defaultFromStyle(Typeface.BOLD))
            toolBar.setBackListener { this@MediaPickerActivity.finish() }

            // Three equal columns; GridSpacingDecoration reads this span count to split the gaps.
            recyclerView.layoutManager = GridLayoutManager(this@MediaPickerActivity, 3)
            recyclerView.addItemDecoration(GridSpacingDecoration(DisplayUtils.dpToPx(this@MediaPickerActivity, 3f)))
            recyclerView.adapter = mediaAdapter

            // The folder popup opens under topDivider, 150 dp wide. Being modal, it takes focus,
            // and a touch outside dismisses it.
            popupWindow.apply {
                width = DisplayUtils.dpToPx(this@MediaPickerActivity, 150f)
                anchorView = viewBinding.topDivider
                setAdapter(filterAdapter)
                isModal = true
                setBackgroundDrawable(getDrawable(R.drawable.popup_background))
                setDropDownGravity(Gravity.BOTTOM)
                setOnItemClickListener(FolderItemClickListener(this@MediaPickerActivity))
            }

            // Both observers get this activity, so they can update the adapters and popup when the
            // view model publishes new folders or items.
            viewModel.foldersLiveData.value.observe(this@MediaPickerActivity, FolderListObserver(this@MediaPickerActivity))
            viewModel.itemsLiveData.value.observe(this@MediaPickerActivity, MediaListObserver(this@MediaPickerActivity))

            subtitleText.setOnClickListener(ClickDispatcher(2, this@MediaPickerActivity))
         }

        // Media loads only when both the base and extra permission sets are held. The bottom group
        // is hidden in that case.
        if (PermissionHelper.hasPermissions(this, PermissionHelper.basePermissions + PermissionHelper.extraPermissions)) {
            viewBinding.groupBottom.visibility = View.GONE
            viewModel.loadMedia(this)
            permissionDialog.show()
        } else {
            val title = getString(R.string.pzsjdk_app_w_p_t)
            val message = getString(R.string.s50, getString(R.string.pzsjdk_app_a_n))
            // The same action object is run once immediately and again on each tap of titleText,
            // so the user can retry after a denial.
            val action = PermissionRequestAction(this, title, message)
            viewBinding.headerText.text = message
            viewBinding.titleText.setOnClickListener(ActionClickListener(2, action))
            action()
        }
    }

    /**
     * Grid adapter. dataList is filled from outside, and each cell binds only its image.
     */
    inner class MediaAdapter(val onItemClick: (Int, MediaItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val dataList: ArrayList<MediaItem> by lazy { ArrayList() }

        override fun getItemCount(): Int = dataList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val viewBinding = BadgeItemBinding.inflate(LayoutInflater.from(parent.context))
            val holder = MediaViewHolder(viewBinding)
            // The click handler gets the holder and this adapter, so it can resolve the tapped
            // position when the click happens instead of when the view is created.
            holder.binding.rootLayout.setOnClickListener(ClickHandler(0, holder, this))
            return holder
        }

        /**
         * Glide loads the item's uri, center-cropped, into badgeImage. Glide ties the request to
         * that view, so a recycled cell gets its new image in place of the old one.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as MediaViewHolder).binding.let {
                (Glide.with(it.badgeImage)
                    .load(dataList[position].uri)
                    .centerCrop() as RequestBuilder<*>)
                    .into(it.badgeImage)
            }
        }
    }

    /**
     * Splits horizontal spacing so every column ends up the same width, and adds spacing below
     * each row.
     */
    inner class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            val position = layoutParams.viewLayoutPosition
            parent.adapter?.itemCount
            // Any layout manager other than a grid counts as one column, which makes itemSpacing,
            // left and right all 0.
            val spanCount = if (parent.layoutManager is GridLayoutManager) {
                (parent.layoutManager as GridLayoutManager).spanCount
            } else {
                1
            }

            // 每个格子的左右间距
            val itemSpacing = (spanCount - 1) * spacing / spanCount
            // Example with 3 spans and spacing 9: itemSpacing = 2*9/3 = 6. Column 0 gets left 0
            // and right 6. Column 1 gets left 3 and right 3. Column 2 gets left 6 and right 0.
            // Every cell gives up 6 px, and each inner gap is 9. This assumes every item spans a
            // single column.
            val left = (spacing - itemSpacing) * (position % spanCount)
            val right = itemSpacing - left
            outRect.set(left, 0, right, spacing)
        }
    }

    class MediaViewHolder(val binding: BadgeItemBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    /**
     * Backs the folder popup. selectedFilter decides which row shows the check icon.
     */
    class FolderFilterAdapter : BaseAdapter() {

        val filterInfos: ArrayList<MediaFolder> by lazy { ArrayList() }

        var selectedFilter: MediaFolder? = null

        override fun getCount(): Int = filterInfos.size

        override fun getItem(position: Int): Any = filterInfos[position]

        override fun getItemId(position: Int): Long = position.toLong()

        /**
         * A recycled convertView already carries its ViewHolder in tag. Only newly inflated views
         * create one.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
            convertView ?: IconLabelItemBinding.inflate(LayoutInflater.from(parent?.context)).let { bind ->
                bind.rootLayout.tag = ViewHolder(bind)
                bind.rootLayout
            }.apply {
                with(tag as ViewHolder) {
                    val item = filterInfos[position]
                    val selectItem = selectedFilter
                    binding.apply {
                        labelText.setText(item.folderName)
                        // Matching uses equals against selectedFilter, so a null selection marks
                        // no row. INVISIBLE keeps the icon's space, so labels stay aligned.
                        iconImage.visibility = if (item == selectItem) View.VISIBLE else View.INVISIBLE
                    }
                }
            }

        inner class ViewHolder(val binding: IconLabelItemBinding)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are cancelled or not OK are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // An OK result for request 273 closes the picker.
            273 -> finish()
            274 ->{
                data?.getStringExtra("path")
                val pickerParam = pickerParam
                // Only single-select mode reacts to request 274.
                if (pickerParam != null && pickerParam.singleSelect) {
                    // With no callback set, the result counts as unhandled and the page finishes.
                    // The page stays open only when the callback returns true.
                    val shouldFinish = shouldFinishCallback?.invoke(this, pickerInfos, selectedInfo,true) ?: false
                    if (!shouldFinish) {
                        finish()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back is routed through finish, so the static callback is cleared the same way as with
        // the toolbar back button.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@MediaPickerActivity.finish()
            }
        })
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including the first one after creation.
        onResumeCallback?.let { it() }
    }
}
