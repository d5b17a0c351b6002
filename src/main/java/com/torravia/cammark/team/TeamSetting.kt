/*
 * Shows a settings screen with two toggles. Each toggle is checked from a stored boolean
 * preference, regionKey for the first and deviceIdKey for the second. Each click listener is given
 * a Ref.BooleanRef holder instead of a plain boolean, so the listener and this method share one
 * mutable element. createContentView must run before initView, because binding is only assigned
 * there.
 */
package com.torravia.cammark.team

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import base.BaseActivity
import app.ui.binding.CameraControlsBinding
import kotlin.jvm.internal.Ref
import app.photo.TeamSwitchListener
import data.prefs.AppPreferences
import app.common2.ClickHandler as SwitchClickListener
import com.torravia.cammark.R

class TeamSetting : BaseActivity() {

    /**
     * Reading this before createContentView assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CameraControlsBinding

    override fun createContentView(): View {
        binding = CameraControlsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.run {
            toolBar.run {
                setTitleColor(Color.BLACK)
                setTitleTypeFace(Typeface.DEFAULT_BOLD)
                setTitle(getString(R.string.pzsjdk_app_s))
                applyStatusBarHeight()
            }

            val teamSwitch = Ref.BooleanRef()
            val teamPreferences = AppPreferences.getInstance(this@TeamSetting)
            // The value is false when getInstance returns null or when the key has no stored
            // value, so the toggle starts unchecked.
            teamSwitch.element =
                teamPreferences != null && teamPreferences.getBoolean2(teamPreferences.regionKey, false)
            val personSwitch = Ref.BooleanRef()
            // A separate lookup with its own null check, so the second toggle falls back to false
            // in the same way.
            val personPreferences = AppPreferences.getInstance(this@TeamSetting)
            personSwitch.element =
                personPreferences != null && personPreferences.getBoolean2(personPreferences.deviceIdKey, false)

            firstRadio.setChecked(teamSwitch.element)
            secondRadio.setChecked(personSwitch.element)

            firstRadio.apply {
                setOnClickListener(TeamSwitchListener(teamSwitch, this@TeamSetting))
            }

            secondRadio.apply {
                setOnClickListener(SwitchClickListener(1, personSwitch, this@TeamSetting))
            }
        }
    }

    companion object {
        const val defaultMode = 0
    }
}
