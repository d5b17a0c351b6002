/*
 * Hosts the settings page by inflating a root-only layout as content, then adding a
 * SettingFragmentView to the main container only when none is there, so recreating the activity
 * does not stack a second copy.
 */
package com.torravia.cammark.settings

import android.view.View
import base.BaseActivity as BaseBindingActivity
import app.settings.SettingFragmentView
import com.torravia.cammark.R
import app.ui.binding.RootOnlyBinding

class SettingsActivity : BaseBindingActivity() {

    override fun createContentView(): View {
        val binding = RootOnlyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        if (supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) == null) {
            supportFragmentManager.beginTransaction().add(R.id.mainFragmentContainer, SettingFragmentView()).commit()
        }
    }
}
