package listeners

import android.widget.CompoundButton
import com.torravia.cammark.crop.ImageCropActivity

/**
 * The crop page's "original" box: while it is checked the image goes on uncropped, so the crop
 * view takes no touches.
 */
class CropCheckedChangeListener(private val activity: ImageCropActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Disabled while checked and enabled again once unchecked, so unchecking gives cropping
        // back.
        activity.binding.ucropView.isEnabled = !isChecked
    }
}
