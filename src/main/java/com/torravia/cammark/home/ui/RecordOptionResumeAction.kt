/*
 * Switches the record option to its active layout: a pause icon and photo label in the first slot,
 * the second group shown, and the first and third groups hidden.
 */
package com.torravia.cammark.home.ui

import android.content.Context
import android.view.View
import com.torravia.cammark.R

class RecordOptionResumeAction(
    private val view: RecordOptionView,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        val binding = view.binding

        binding.iconFirst.setImageResource(R.drawable.ic_pause)
        binding.labelFirst.text = context.getString(R.string.photo)

        binding.iconSecond.setImageResource(R.drawable.ic_record_02)
        binding.groupSecond.visibility = View.VISIBLE

        binding.groupFirst.visibility = View.GONE
        binding.groupThird.visibility = View.GONE

        // The flag is toggled rather than set, so it matches the reset action only when calls
        // alternate.
        view.recording = !view.recording
    }

}
