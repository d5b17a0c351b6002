/*
 * Shows custom watermark templates grouped by category, each non-empty category as a titled,
 * horizontally scrolling RecyclerView backed by its own TemplateAdapter. Once the view exists, a
 * lifecycleScope coroutine runs loadWatermarksSuspend, and populateCategories rebuilds the whole
 * layout from the categories list. The fragment and every adapter each keep their own
 * selectionMode flag, and exitSelectionMode resets all of them together and tells
 * onSelectionModeChanged. Item, badge and long-press events go to handler objects that are given
 * the fragment.
 */
package app.watermark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScrollContainerBinding
import app.watermark.model.CustomWatermarkTemplate
import app.watermark.repository.WatermarkTemplateDao
import com.torravia.cammark.R
import com.torravia.cammark.watermark.ui.WatermarkEditViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.decoration.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class WatermarkEditFragment : Fragment() {
    companion object {
        private const val LOAD_FLAG = 0
    }
    /** The template DAO of the app's component, the one the page's model is made with (nothing injects here). */
    val customWatermarkTemplateDao: WatermarkTemplateDao get() = viewModel.templateDao
    /**
     * Fragment-level flag; set false by exitSelectionMode, separate from each adapter's own
     * selectionMode.
     */
    internal var selectionMode = false
    private var _binding: ScrollContainerBinding? = null
    /**
     * Throws if used outside the span between onCreateView and onDestroyView, since _binding is
     * null there.
     */
    private val binding get() = _binding!!

    /**
     * Built through WatermarkEditViewModel.Factory with the activity's application;
     * requireActivity fails if this is first read before the fragment is attached.
     */
    val viewModel: WatermarkEditViewModel by viewModels { WatermarkEditViewModel.Factory(requireActivity().application) }

    var onItemClick: ((CustomWatermarkTemplate) -> Unit)? = null
    /**
     * Receives false from exitSelectionMode before the adapters are reset.
     */
    var onSelectionModeChanged: ((Boolean) -> Unit)? = null
    var onItemLongPress: ((CustomWatermarkTemplate) -> Unit)? = null


    internal val adapters = ArrayList<TemplateAdapter>() // 存储所有适配器
    internal val categories = ArrayList<CustomWatermarkCategory>() // UI数据模型

    /**
     * 退出多选模式（公开方法，供外部调用）
     */
    fun exitSelectionMode() {
        selectionMode = false
        onSelectionModeChanged?.invoke(false)
        adapters.forEach {
            it.selectionMode = false
            // Clearing selectedPositions along with the flag leaves no checked rows behind if
            // selection mode starts again.
            it.selectedPositions.clear()
            // A full refresh is needed because every row's checkbox may change.
            it.notifyDataSetChanged()
        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false; the fragment manager adds the returned root to the container.
        _binding = ScrollContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment itself lives
        // on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // lifecycleScope runs on the main thread. The templates are read on IO (deleting none),
        // and populateCategories runs only after the load returns, back on the main thread.
        lifecycleScope.launch {
            loadWatermarksSuspend(this@WatermarkEditFragment, emptyList())
        }
    }

    // 将数据填充到UI的方法
    internal fun populateCategories() {
        // 清空现有数据
        binding.contentLayout.removeAllViews()
        // Old adapters go with their views, so adapters only ever lists the RecyclerViews now on
        // screen.
        adapters.clear()

        // 如果没有数据，显示空状态
        if (categories.isEmpty()) {
            // The empty state appears only when categories itself is empty.
            binding.scrollView.visibility = View.GONE
            binding.includedPanel.root.visibility = View.VISIBLE
        } else {
            binding.scrollView.visibility = View.VISIBLE
            binding.includedPanel.root.visibility = View.GONE
            // Categories without templates are skipped, so adapters can be shorter than categories
            // and an index in one need not match the other; e.g. with categories [A(empty), B],
            // B's adapter sits at index 0.
            categories.forEach { category ->
                // 只显示有数据的分组
                if (category.templates.isNotEmpty()) {
                    // 获取类别视图
                    val categoryView = LayoutInflater.from(requireContext())
                        .inflate(R.layout.layout_watermark_category, binding.contentLayout, false)
                    // 设置类别标题
                    val titleTextView: TextView = categoryView.findViewById(R.id.property_category_title_text)
                    val imageRecyclerView: RecyclerView = categoryView.findViewById(R.id.imageRecyclerView)
                    titleTextView.text = category.categoryName
                    // 配置RecyclerView：横向滚动
                    imageRecyclerView.layoutManager = LinearLayoutManager(
                        requireContext(),
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    // 添加间距装饰
                    val decorator = ImageLoader.builder(requireContext())
                        .apply { edgeSpacing = true }
                        .spacing(8)
                        .build()
                    // Each RecyclerView gets its own spacing decorator, built with spacing 8 and
                    // edgeSpacing set.
                    decorator.attachTo(imageRecyclerView)
                    // 创建适配器并设置点击事件
                    val adapter = TemplateAdapter(category.templates).apply {
                        // Plain taps go to TemplateSelectionForwarder, which is given only the
                        // fragment.
                        onItemClick = TemplateSelectionForwarder(this@WatermarkEditFragment)
                        // The badge renames the template; a long press starts selection mode.
                        onCheckClick = TemplateActionHandler(this@WatermarkEditFragment, this)
                        onItemLongClick = TemplateSelectLambda(this@WatermarkEditFragment)
                        onSelectionChanged = {
                            // 可以在这里处理选择状态变化

                        }
                    }

                    // 设置适配器
                    imageRecyclerView.adapter = adapter

                    // Intercepts no event and does nothing with touches, so scrolling and row
                    // clicks proceed as usual.
                    imageRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) = false
                        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit
                        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
                    })

                    // 添加到适配器列表
                    adapters.add(adapter)
                    // 将类别视图添加到内容布局中
                    binding.contentLayout.addView(categoryView)
                }
            }
        }
    }
}
