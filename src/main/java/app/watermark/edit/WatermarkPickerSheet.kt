/*
 * Builds a bottom sheet with three pages (recent, general and custom), each a three-column grid
 * driven by its own WatermarkAdapter. The general page is filled once from a fixed list of six
 * keys. The recent and custom lists are observed from the view model for as long as the sheet is
 * open, from construction until dismiss. Selecting a page, or receiving a new list for the page
 * that is showing, goes through selectTab. It asks the view model to reload that list and shows or
 * hides the empty bar. Clicks go to onItemSelected, and changes in the root height go to
 * onHeightChanged.
 */
package app.watermark.edit

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torravia.cammark.R
import com.torravia.cammark.watermark.ui.WatermarkEditViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.torravia.cammark.BuildConfig
import app.home.callbacks.SelectDialogHeightCallback
import app.ui.binding.TabPagerBinding
import app.watermark.Watermark as WatermarkKey
import app.watermark.model.WatermarkRecord
import app.common.setDefaultDebouncedClickListener
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import kotlinx.coroutines.launch
import app.decoration.ImageLoader

/**
 * Bottom sheet for selecting a watermark template.
 */
class WatermarkPickerSheet(
    private val context: Context,
    private val viewModel: WatermarkEditViewModel,
    private val onHeightChanged: SelectDialogHeightCallback?
) : ViewTreeObserver.OnGlobalLayoutListener {

    val dialog = BottomSheetDialog(context, R.style.NoAnimationBottomSheet).apply {
        // FLAG_SECURE keeps the window out of screenshots and screen recordings, and it is set
        // only when DEBUG_LOG is off.
        if (!BuildConfig.DEBUG_LOG) {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }
    val binding: TabPagerBinding

    /**
     * Page positions are fixed: recent is 0, general is 1 and custom is 2. The pager's item count
     * of 3 and every position switch rely on these values.
     */
    private val generalTab = 1
    val customTab = 2
    /**
     * Starts at 0, so the first layout with a non-zero height is reported.
     */
    private var lastHeight = 0

    private val tabs = listOf(
        WatermarkKey(R.drawable.bodythick_time_date, R.string.time_date, 0),
        WatermarkKey(R.drawable.bodythick_timestamp, R.string.timestamp, 1),
        WatermarkKey(R.drawable.bodythick_timecode, R.string.timecode, 2),
        WatermarkKey(R.drawable.bodythick_unix_timestamp, R.string.lb_unix_timestamp_2, 3),
        WatermarkKey(R.drawable.bodythick_latitude_longitude, R.string.latitude_longitude, 4),
        WatermarkKey(R.drawable.bodythick_address, R.string.lb_address, 5)
    )

    var onItemSelected: ((tabIndex: Int, record: WatermarkRecord?) -> Unit)? = null
    var onDismissed: (() -> Unit)? = null
    var onTabChanged: ((tab: WatermarkTab) -> Unit)? = null
    var onShown: (() -> Unit)? = null

    lateinit var recentAdapter: WatermarkAdapter
    lateinit var generalAdapter: WatermarkAdapter
    lateinit var customAdapter: WatermarkAdapter

    // The recent and custom lists arrive from the view model while the sheet is open. The updaters
    // reload their tab, so only a list that differs from the last one is passed on: a reload that
    // brings the same list ends there.
    private val recentList = viewModel.watermarkList.distinctUntilChanged()
    private val customList = viewModel.templateList.distinctUntilChanged()
    /**
     * The observer is built once and kept in a field, so removeObserver at dismiss receives the
     * same instance that observeForever registered.
     */
    private val recentObserver = RecentListUpdater(this).let { Observer<List<WatermarkRecord>> { list -> it(list) } }
    private val customObserver = CustomListUpdater(this).let { Observer<List<WatermarkRecord>> { list -> it(list) } }

    init {
        binding = TabPagerBinding.inflate(dialog.layoutInflater)

        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)

        // observeForever has no lifecycle, so the observers must be removed here. Otherwise the
        // view model would keep the sheet reachable and go on updating its adapters.
        dialog.setOnDismissListener {
            recentList.removeObserver(recentObserver)
            customList.removeObserver(customObserver)
            onDismissed?.invoke()
        }
        dialog.setOnShowListener { onShown?.invoke() }

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(this)

        // 策略：设置 Adapter
        val onClick: (Int, WatermarkRecord?) -> Unit = { tabIndex, record ->
            onItemSelected?.invoke(tabIndex, record)
        }

        // The view handed to the long-click handler must be a TextView, because the cast throws
        // for any other view.
        val onLongClick: (WatermarkRecord, View) -> Unit = { record, view ->
            onTapBindedView(
                context,
                viewModel,
                view as TextView,
                record
            )
        }

        // All three adapters share the same click handlers.
        recentAdapter = WatermarkAdapter(onClick, onLongClick)
        generalAdapter = WatermarkAdapter(onClick, onLongClick)
        customAdapter = WatermarkAdapter(onClick, onLongClick)

        // The general list never changes after this point, so it is submitted only once.
        generalAdapter.submitList(tabs.map { WatermarkItem.GeneralItem(it) })

        binding.viewPager.adapter = PagerAdapter()
        // A limit of 3 keeps all three pages bound at once, so each page's grid keeps its adapter
        // while the user swipes.
        binding.viewPager.offscreenPageLimit = 3

        // Labels each tab by its position. The else branch gives empty text, but it is not reached
        // while there are only three pages.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            @SuppressLint("InflateParams")
            val customTabView = LayoutInflater.from(context)
                .inflate(R.layout.custom_tab_layout, null) as TextView
            customTabView.text = when (position) {
                0 -> context.getString(R.string.lb_recently)
                generalTab -> context.getString(R.string.general)
                customTab -> context.getString(R.string.lb_custom)
                else -> ""
            }
            tab.customView = customTabView
        }.attach()
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Positions without a tab return before selectTab. For known positions, onTabChanged
            // runs before the reload.
            override fun onPageSelected(position: Int) {
                onTabChanged?.invoke(
                    when (position) {
                        0 -> WatermarkTab.RECENT
                        generalTab -> WatermarkTab.GENERAL
                        customTab -> WatermarkTab.CUSTOM
                        else -> return
                    }
                )
                selectTab(position)
            }
        })

        binding.titleText.setDefaultDebouncedClickListener { dialog.dismiss() }
        // The observers are registered last because the updaters use the lateinit adapters and
        // binding. Registering them earlier could deliver a current value before those are set.
        recentList.observeForever(recentObserver)
        customList.observeForever(customObserver)
    }

    /**
     * For example, selectTab(2) launches loadCustomWatermarks and then reads the custom adapter's
     * count straight away, before the load completes. When a different list arrives,
     * CustomListUpdater calls selectTab again, which updates the empty bar.
     */
    fun selectTab(index: Int) {
        val adapter = when (index) {
            0 -> {
                viewModel.viewModelScope.launch { viewModel.loadRecentWatermarks() }
                recentAdapter
            }

            generalTab -> generalAdapter
            customTab -> {
                viewModel.viewModelScope.launch { viewModel.loadCustomWatermarks() }
                customAdapter
            }

            else -> return
        }
        // The empty bar is visible only when the chosen adapter has no items.
        binding.includedBar.root.visibility =
            if (adapter.itemCount > 0) View.GONE else View.VISIBLE
        binding.titleText.visibility = View.VISIBLE
    }

    /**
     * Layout passes happen often, so the height is reported only when it differs from the last
     * value reported.
     */
    override fun onGlobalLayout() {
        if (lastHeight != binding.root.height) {
            lastHeight = binding.root.height
            onHeightChanged?.invoke(lastHeight)
        }
    }

    inner class PagerAdapter :
        RecyclerView.Adapter<PagerAdapter.PageHolder>() {

        override fun getItemCount() = 3

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val rv = RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                clipToPadding = false
                overScrollMode = View.OVER_SCROLL_NEVER
                // Converts 14dp to pixels for the left and right padding. At a density of 2.0 this
                // gives 28 px.
                val padding = (14 * context.resources.displayMetrics.density).toInt()
                setPadding(padding, 0, padding, 0)
                layoutManager = GridLayoutManager(context, 3)
                ImageLoader.builder(context).circleCrop(true).radius(14).build().into(this)
            }
            return PageHolder(rv)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            // Each position gets its shared adapter instance, so a page that is recreated shows
            // the same list.
            val adapter = when (position) {
                0 -> recentAdapter
                generalTab -> generalAdapter
                customTab -> customAdapter
                else -> null
            }
            holder.recyclerView.adapter = adapter
        }

        inner class PageHolder(val recyclerView: RecyclerView) : RecyclerView.ViewHolder(recyclerView)
    }

    /**
     * Reported through onTabChanged, mapped from the page position.
     */
    enum class WatermarkTab {
        RECENT,
        GENERAL,
        CUSTOM
    }
}
