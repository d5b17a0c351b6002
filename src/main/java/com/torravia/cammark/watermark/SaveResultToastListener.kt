/*
 * Shows a long failure toast on the save activity for any result other than Resource.Success; a
 * success shows nothing.
 */
package com.torravia.cammark.watermark

import android.widget.Toast
import com.torravia.cammark.R
import app.common.Resource

class SaveResultToastListener(val activity: WatermarkSaveActivity) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        if (resource !is Resource.Success) {
            Toast.makeText(activity, R.string.op_failed, Toast.LENGTH_LONG).show()
        }
    }

}
