/*
 * Shows a picture from a URI, lets the user share it through the system chooser, and sizes two
 * preview views to the picture's aspect ratio. Launcher.start stores the URI under "photo_uri",
 * and initView reads it back under that same key. If the extra is missing, setup stops early. Only
 * the image bounds are read to build the ratio; Glide then loads the picture into one of the
 * views.
 */
package com.torravia.cammark.photo

import android.content.ContentResolver
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import app.common.StatusBarUtils
import app.common.setDefaultDebouncedClickListener

import com.bumptech.glide.Glide
import com.torravia.cammark.home.HomeActivity
import com.product.base.R

import lifecycle.Analytics

import app.renewal.DialogClickListener

import data.prefs.AppPreferences

import app.ui.binding.ToolbarOptionsBinding

import base.BaseActivity

class PhotoResultActivity : BaseActivity() {

    object Launcher {
        fun start(context: HomeActivity, uri: Uri) {
            val intent = Intent(context, PhotoResultActivity::class.java)
            intent.putExtra("photo_uri", uri)
            context.startActivity(intent)
        }
    }

    private val binding: ToolbarOptionsBinding by lazy {
        ToolbarOptionsBinding.inflate(layoutInflater)
    }

    override fun createContentView(): View { return binding.root }

    override fun initView() {
        // Runs before the URI check, so a free use is consumed even when the activity has no URI
        // to show.
        AppPreferences.getInstance(this).consumeFreeUse(this)

        // Without a URI, the toolbar listeners, sizing and image load below are all skipped.
        val uri = intent.getParcelableExtra<Uri>("photo_uri") ?: return
        binding.separatorView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)

        binding.firstIcon.setOnClickListener(DialogClickListener(this, 3))
        binding.contentLayout.setDefaultDebouncedClickListener {
            Analytics.logEvent(2, "click", "btn", "ck_share_on_photo_result")
            // Counts as video only for a content URI whose resolver-reported MIME type starts with
            // "video"; file URIs or unknown types take the image branch.
            val isVideo = uri.scheme == ContentResolver.SCHEME_CONTENT &&
                    contentResolver.getType(uri)?.startsWith("video") == true
            if (isVideo) {
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "video/*"
                    // The read grant lets the receiving app open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    startActivity(Intent.createChooser(intent, getString(R.string.share_to)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "image/*"
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    startActivity(Intent.createChooser(intent, getString(R.string.share_to)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val layoutParamsFirst = binding.secondIcon.layoutParams as ConstraintLayout.LayoutParams
        val layoutParamsSecond = binding.thirdIcon.layoutParams as ConstraintLayout.LayoutParams

        // A null stream or failed decode leaves outWidth/outHeight at zero or throws, giving
        // 1080x1440; a 4000x3000 photo gives ratio "4000:3000".
        val (width, height) = try {
            // Only the image bounds are decoded, not its pixels
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            Pair(if (options.outWidth > 0) options.outWidth else 1080, if (options.outHeight > 0) options.outHeight else 1440)
        } catch (e: Exception) {
            Pair(1080, 1440) // Default dimensions
        }
        val ratio = "$width:$height"
        layoutParamsFirst.dimensionRatio = ratio
        layoutParamsSecond.dimensionRatio = ratio

        // Landscape pictures make both views span the parent's width; others keep the width set in
        // the layout.
        if (width > height) {
            layoutParamsFirst.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParamsSecond.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // Reassigning layoutParams makes each view apply the new ratio and width.
        binding.secondIcon.layoutParams = layoutParamsFirst
        binding.thirdIcon.layoutParams = layoutParamsSecond
        // Only secondIcon gets the image; thirdIcon is sized the same but left unfilled here.
        Glide.with(this).load(uri).into(binding.secondIcon)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returning from the share chooser.
        Analytics.logEvent(2, "show", "page", "photo_result_page")
    }
}
