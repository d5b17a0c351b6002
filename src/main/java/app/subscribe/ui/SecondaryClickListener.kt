/*
 * Dispatches clicks by integer kind, casting the untyped target for each kind. The actions dismiss
 * dialogs, open notification settings, show the personal information page, toggle the camera
 * torch, end a capture, or hide a search view. A mismatched target type throws ClassCastException
 * on click.
 */
package app.subscribe.ui

import android.view.View

import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo

import com.base.subscribe.module.product.dialog.AutoRenewalVipBuySuccessDialog
import com.torravia.cammark.AboutActivity
import com.torravia.cammark.R
import com.torravia.cammark.camera.CameraController
import com.torravia.cammark.home.HomeActivity
import com.torravia.cammark.home.ui.TakePhotoOptionView
import com.google.android.material.search.SearchView
import com.product.base.ui.WebViewActivity

import app.photo.LoadingDialog
import app.subscribe.ui2.CommonUtils.openNotificationSettings

class SecondaryClickListener(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as SubscribeRenewalDialog).dismiss()
            1 -> openNotificationSettings((target as AutoRenewalVipBuySuccessDialog).requireContext())
            2 -> WebViewActivity.startWithTitleRes(
                    target as AboutActivity,
                    R.string.about_third_personal,
                    "https://docs.example/app/personal_information.html"
            )
            3 -> {
                val activity = target as HomeActivity
                val controller: CameraController = activity.cameraXController
                // Bound reference to setFlashIcon. Its first argument is the torch state and its
                // second tells whether a flash is available.
                val onTorchChanged = activity::setFlashIcon
                val camera: Camera? = controller.camera
                val cameraInfo: CameraInfo? = camera?.cameraInfo
                // The torch is toggled only when the bound camera reports a flash unit. With no
                // camera bound or no flash, the stored state is forced off and the icon callback
                // gets false for both arguments.
                if (cameraInfo != null && cameraInfo.hasFlashUnit()) {
                    val cameraControl: CameraControl? = controller.camera?.cameraControl
                    // If camera info exists but camera control does not, neither the state nor the
                    // icon changes.
                    if (cameraControl != null) {
                        // flip the torch state and report it with flash available
                        controller.flashOn = !controller.flashOn
                        // flashOn is updated before the request, so the icon shows the requested
                        // state. For example, false becomes true, the torch is asked to turn on,
                        // and setFlashIcon(true, true) runs.
                        cameraControl.enableTorch(controller.flashOn)
                        onTorchChanged.invoke(controller.flashOn, true)
                    }
                } else {
                    controller.flashOn = false
                    onTorchChanged.invoke(false, false)
                }
            }
            4 -> (target as TakePhotoOptionView).optionListener?.onCaptureEnd()
            5 -> (target as LoadingDialog).dismiss()
            else -> (target as SearchView).hide()
        }
    }
}
