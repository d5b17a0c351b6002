/*
 * Pager screen that shows the image strings passed in the launching intent, starting at a given
 * index. It offers share and save for the page on screen. The binding is created once, on first
 * access, and shared by createContentView, initView and the nested handlers. The handlers find the
 * current page's view and launch the share or save action in the activity's lifecycle scope. The
 * info builders supply the title and message for permission prompts.
 */
package com.torravia.cammark.image

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.common.StatusBarUtils
import app.common.findPageView
import app.home.callbacks.HomeClickListener
import app.image.share.SaveImageAction
import app.image.share.ShareImageAction
import app.listeners.MultiActionClickListener
import app.listeners.SimpleClickListener
import app.ui.binding.ImagePreviewBinding
import app.ui.binding.PhotoPagerBinding
import com.bumptech.glide.Glide
import com.torravia.cammark.R
import lifecycle.Analytics
import kotlinx.coroutines.launch
import permission.PermissionExtInfo
import base.BaseActivity

class ImageDisplayActivity : BaseActivity() {

    companion object {
        const val DEFAULT_PAGE = 0
    }

    private val bindingLazy = lazy {
        PhotoPagerBinding.inflate(layoutInflater)
    }

    val binding: PhotoPagerBinding
        get() = bindingLazy.value

    override fun createContentView(): View {
        return binding.root
    }

    override fun initView() {
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
        }

        // Without an image_list extra the screen gets no adapter, and none of the click listeners
        // below are set.
        val imageList = intent.getStringArrayExtra("image_list") ?: return
        // A missing index falls back to the first page, 0.
        val index = intent.getIntExtra("index", DEFAULT_PAGE)

        binding.separator.layoutParams.height = StatusBarUtils.getStatusBarHeight(this@ImageDisplayActivity)
        binding.iconImage.setOnClickListener(MultiActionClickListener(3, this))
        binding.pager.adapter = ImageAdapter(imageList)
        // Passing false jumps straight to the requested page without animating through the pages
        // before it.
        binding.pager.setCurrentItem(index, false)

        binding.titleText.setOnClickListener(HomeClickListener(this, 1))
        binding.subtitleText.setOnClickListener(SimpleClickListener(3, this))
    }

    override fun onStart() {
        super.onStart()
        Analytics.track(2, "show", "page", "image_display_page")
    }

    class ShareInfoBuilder(
        private val activity: ImageDisplayActivity
    ) : Function1<List<String?>, PermissionExtInfo> {
        /**
         * The denied permissions are not used; a second string resource is formatted into the
         * message template.
         */
        override fun invoke(invalidPermissions: List<String?>): PermissionExtInfo {
            val title = activity.getString(R.string.pzsjdk_app_w_p_t)
            val message = activity.getString(R.string.pzsjdk_app_w_p_i, activity.getString(R.string.pzsjdk_app_a_n))

            return PermissionExtInfo(title, message)
        }
    }

    class ShareImageHandler(
        private val activity: ImageDisplayActivity
    ) : Function0<Unit> {
        override fun invoke() {
            // Returns quietly when no view is found for the current page; otherwise the share runs
            // as a coroutine in lifecycleScope, so it is cancelled if the activity is destroyed.
            val pageView = activity.binding.pager.findPageView(activity.binding.pager.currentItem) ?: return
            activity.lifecycleScope.launch {
                ShareImageAction(pageView, activity).share()
            }
        }
    }

    class SaveInfoBuilder(
        private val activity: ImageDisplayActivity
    ) : Function1<List<String?>, PermissionExtInfo> {
        /**
         * Builds the same title and message as ShareInfoBuilder.
         */
        override fun invoke(invalidPermissions: List<String?>): PermissionExtInfo {
            val title = activity.getString(R.string.pzsjdk_app_w_p_t)
            val message = activity.getString(R.string.pzsjdk_app_w_p_i, activity.getString(R.string.pzsjdk_app_a_n))

            return PermissionExtInfo(title, message)
        }
    }

    class SaveImageHandler(
        private val activity: ImageDisplayActivity
    ) : Function0<Unit> {
        override fun invoke() {
            // Same lookup as ShareImageHandler; the save also runs in lifecycleScope, so it stops
            // when the activity is destroyed.
            val pageView = activity.binding.pager.findPageView(activity.binding.pager.currentItem) ?: return
            activity.lifecycleScope.launch {
                SaveImageAction(pageView, activity).save()
            }
        }
    }

    class ImageAdapter(
        private val images: Array<String>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return images.size
        }

        /**
         * The cast holds because onCreateViewHolder only creates ImageViewHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ImageViewHolder).updateView(
                images[position],
            )
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // The item is inflated with attachToRoot false because the RecyclerView attaches it
            // itself; the bound root must be a ConstraintLayout to fit the holder.
            return ImageViewHolder(
                ImagePreviewBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.image_preview, parent, false)
                ).root
            )
        }

        inner class ImageViewHolder(itemView: ConstraintLayout) : RecyclerView.ViewHolder(itemView) {

            val binding: ImagePreviewBinding = ImagePreviewBinding.bind(itemView)

            fun updateView(image: String) {
                // Glide is scoped to the item view, so a recycled holder's new load replaces the
                // earlier request for the same ImageView.
                Glide.with(itemView)
                    .load(image)
                    .into(binding.previewImage)
            }

        }

    }

}
