package com.torravia.cammark.settings

import android.view.View
import app.settings.BaseBindingActivity
import app.settings.SettingFragmentView
import com.torravia.cammark.R
import app.ui.binding.RootOnlyBinding

class SettingsActivity : BaseBindingActivity() {

    override fun inflateLayout(): View {
        val binding = RootOnlyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        supportFragmentManager.beginTransaction().add(R.id.mainFragmentContainer, SettingFragmentView()).commit()
    }
}
