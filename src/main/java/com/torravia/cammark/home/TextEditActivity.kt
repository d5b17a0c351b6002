/*
 * Screen for editing a single text value, whose title, input type, current value and edit state
 * come from intent extras. It fills the toolbar and hint from those extras, then focuses the field
 * with the keyboard shown.
 */
package com.torravia.cammark.home

import android.graphics.Typeface
import android.view.View
import android.view.WindowManager
import app.ui.binding.InputFormBinding
import app.home.callbacks.TextEditClickListener
import base.BaseActivity

class TextEditActivity: BaseActivity() {

    lateinit var binding: InputFormBinding
    var initialValue: String? = null

    override fun createContentView(): View {
        binding = InputFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.toolBar.apply {
            applyStatusBarHeight()
            setTitleTypeFace(Typeface.defaultFromStyle(Typeface.BOLD))
            setTitle(intent?.getStringExtra("title") ?: "")
        }

        // Any type other than 15, including the default 17, gets the single-line hint.
        val type = intent?.getIntExtra("type", 17) ?: 17
        binding.inputField.hint =getString(if (type == 15) com.torravia.cammark.R.string.text_edit_hint_multiple else com.torravia.cammark.R.string.text_edit_hint)

        // Stored even when not shown, so it stays reachable after the field is left empty.
        initialValue = intent?.getStringExtra("value")
        // Prefills the field only when the caller marks the value as modified; otherwise only the
        // hint shows.
        if (intent?.getBooleanExtra("modified", false) == true) {
            binding.inputField.setText(initialValue ?: "")
        }

        // The click listener gets this activity, so it can read the binding and initial value.
        binding.titleText.setOnClickListener(TextEditClickListener(type, 0, this))
        binding.inputField.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }
}
