/*
 * Restores the record option's idle icon, hides the second group and flips the view's recording
 * flag when invoked.
 */
package com.torravia.cammark.home.ui

import android.view.View
import com.torravia.cammark.R

class RecordOptionResetAction(private val view: RecordOptionView) : () -> Unit {
    override fun invoke() {
        view.binding.iconSecond.setImageResource(R.drawable.ic_record_01)
        view.binding.groupSecond.visibility = View.GONE
        view.recording = !view.recording
    }

}
