/*
 * Handles the result of taking a photo for the home activity. With a URI it logs the template
 * used, saves the watermark and opens the result screen; otherwise it shows a permission-denied
 * toast.
 */
package com.torravia.cammark.home

import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.torravia.cammark.photo.PhotoResultActivity
import lifecycle.Analytics
import app.watermark.model.TemplateTypeLabels
import kotlinx.coroutines.launch

class PhotoPickedHandler(
    private val activity: HomeActivity,
    private val onDone: () -> Unit
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        val host = activity
        host.lifecycleScope.launch {
            if (uri != null) {
                val wmType = host.watermarkType
                Analytics.logEvent(
                    3,
                    "use_template_take_photo",
                    "type", TemplateTypeLabels.labelOf(wmType)
                )
                host.viewModel.saveWatermark(host.watermarkData)
                PhotoResultActivity.Launcher.start(host, uri)
            } else {
                Toast.makeText(host, com.torravia.cammark.R.string.permission_denied, Toast.LENGTH_SHORT).show()
            }
            // These steps run on both branches, so loading is hidden and onDone fires even when no
            // photo came back.
            host.hideLoading()
            onDone()
            host.setTopControlsVisible(true)
            host.binding.groupTop.visibility = View.GONE
        }
    }
}
