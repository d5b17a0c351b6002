/*
 * Shows a paged list of photo records: initView sets up the list and adapter, collects the view
 * model's result flow and requests the first page, and a scroll listener asks for the next page
 * near the end. The fields page, loading and lastRefreshTime are shared by the scroll listener,
 * the flow collector and the refresh handler. A first-page result replaces the adapter's items and
 * later pages are appended. An UpdateEvent from EventBus with refreshNeeded set restarts from page
 * one with a new refresh time.
 */
package app.team.manager

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.Resource
import app.ui.binding.StubListBinding
import com.torravia.cammark.image.ImageDisplayActivity
import com.torravia.cammark.team.PhotoViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PhotoListFragment : BaseFragment() {

	private val binding: StubListBinding by lazy { StubListBinding.inflate(layoutInflater) }
	private var adapter: PhotoRecordAdapter? = null
	private var page = DEFAULT_INDEX
	/**
	 * Blocks page requests while one is pending; only a successful non-empty page clears it.
	 */
	private var loading = false
	private var lastRefreshTime: Long = System.currentTimeMillis()
	private val viewModel by viewModels<PhotoViewModel>()

	override val rootView: View get() = binding.root

	override fun initView() {
		loading = true
		val recyclerView = binding.recyclerView
		recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
		recyclerView.addItemDecoration(
			DividerItemDecoration(
				recyclerView.context,
				DividerItemDecoration.VERTICAL
			)
		)
		adapter = PhotoRecordAdapter().apply {
			// Opens the image viewer with every item's url and the tapped position as index.
			onSelected = { position, items ->
				val images = items.map { it.url }.toTypedArray()
				val context = recyclerView.context
				val intent = Intent(context, ImageDisplayActivity::class.java)
				intent.putExtra("image_list", images)
				intent.putExtra("index", position)
				context.startActivity(intent)
			}
		}
		recyclerView.adapter = adapter
		recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				val manager = recyclerView.layoutManager as LinearLayoutManager
				val count = manager.itemCount
				val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
				// Request the next page once the list is scrolled close to its end
				if (!loading && count <= lastVisibleItemPosition + 2) {
					// Example: with 20 items and the last visible at position 18, 20 <= 20, so the
					// page is raised and fetched; at 17 nothing happens.
					loading = true
					page++
					viewModel.fetchPhotos(page, lastRefreshTime)
				}
			}
		})
		binding.stubView.setOnInflateListener(
			ViewStubInflateListener(this)
		)
		viewModel
			.scope
			.onEach { resource ->
				when (resource) {
					is Resource.Success -> {
						binding.stubView.isVisible = false
						val response = resource.data
						if (response != null) {
							// An empty page leaves loading set, so scrolling requests no more
							// pages; on page one the list is also cleared and the empty card
							// shown.
							if (response.data.isEmpty()) {
								if (response.curPage == 1) {
									adapter?.update(response.data.toMutableList())
									binding.emptyState.emptyStateCard.isVisible = true
								}
							} else {
								loading = false
								binding.emptyState.emptyStateCard.isVisible = false
								if (response.curPage == 1) {
									adapter?.let {
										val items = response.data.toMutableList()
										it.update(items)
									}
								} else {
									adapter?.let {
										val items = response.data.toMutableList()
										it.addAll(items)
									}
								}
							}
						}
					}
					is Resource.Failure -> {
						// Loading stays set after a failure, so scrolling does not retry.
						binding.stubView.isVisible = true
						binding.emptyState.emptyStateCard.isVisible = false
					}
					else -> Unit
				}
			}
			.launchIn(lifecycleScope)
		viewModel.fetchPhotos(page, lastRefreshTime)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Registered from onCreate to onDestroy, so refresh events reach the fragment for its
		// whole life.
		EventBus.getDefault().register(this)
	}

	override fun onDestroy() {
		super.onDestroy()
		EventBus.getDefault().unregister(this)
	}

	@Subscribe
	fun refreshPhotoRecords(update: UpdateEvent) {
		if (update.refreshNeeded) {
			lastRefreshTime = System.currentTimeMillis()
			// A page-one result replaces the adapter's items, and this time is sent with every
			// later page request.
			page = DEFAULT_INDEX
			viewModel.fetchPhotos(page, lastRefreshTime)
		}
	}

	companion object {
		private const val DEFAULT_INDEX = 1
	}
}
