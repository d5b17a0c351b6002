/*
 * Shows the guide screen and hands start-button clicks to a KeyCallbackClickListener. It logs a
 * verbose show event for the guide page on every resume, including returns from other screens.
 */
package com.torravia.cammark

import android.util.Log
import android.view.View
import lifecycle.Analytics
import app.listeners.KeyCallbackClickListener
import app.ui.binding.GuideActivityBinding
import base.BaseActivity

class GuideActivity : BaseActivity() {
    private lateinit var binding: GuideActivityBinding
    override fun createContentView(): View {
        binding = GuideActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.startButton.setOnClickListener(KeyCallbackClickListener(this, 2))
    }

    override fun onResume() {
        super.onResume()
        Analytics.log(level = Log.VERBOSE, "show", "page", "guide_page")
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
