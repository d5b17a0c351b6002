/*
 * Serves two roles, picked by what owner is. As a keyboard height callback it forwards heights to
 * a PlPhoneInputFrag. As an activity result callback it updates a HomeActivity's watermark from
 * either the location list or the text editor. owner must match the role that is called, or the
 * cast throws.
 */
package app.home.callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.torravia.cammark.home.HomeActivity
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import phonelogin.ui.KeyboardHeightCallback
import app.util2.CoordinateFormatter
import app.watermark2.PropertyType
import com.torravia.cammark.location.LocationListActivity

class HomeResultCallback(private val owner: Any) : ActivityResultCallback<ActivityResult>, KeyboardHeightCallback {
    /**
     * The height is forwarded only while the fragment's binding is not null.
     */
    override fun onHeightChanged(height: Int) {
        (owner as PlPhoneInputFrag).run { binding?.let { onImeHeightChanged(it, height) } }
    }

    override fun onActivityResult(result: ActivityResult) {
        (owner as HomeActivity).run {
            // Only an OK result with a picked place or with modified true changes the watermark.
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.run {
                    if (hasExtra(LocationListActivity.POI)) {
                        // The place picked in the location list, read as the save page's
                        // LocationResultCallback reads it.
                        val poi = getStringExtra(LocationListActivity.POI) ?: ""
                        // A missing POI string becomes empty text before it is merged with the
                        // watermark's default.
                        val updateText = binding.watermarkSuit.getTextOrDefault(PropertyType.Location, poi)
                        watermarkLayoutListener?.updateItem(PropertyType.Location, updateText, null)
                    } else if (getBooleanExtra("modified", false)) {
                        // These extras are the ones TextEditClickListener puts; a missing type
                        // defaults to 17 before typeFromIndex turns it into a property type.
                        val type = getIntExtra("type", 17)
                        val value = getStringExtra("value")
                        val kType = CoordinateFormatter.typeFromIndex(type)
                        val updateText = binding.watermarkSuit.getTextOrDefault(kType, value ?: "")
                        watermarkLayoutListener?.updateItem(kType, updateText, null)
                    }
                }
            }
        }
    }

}
