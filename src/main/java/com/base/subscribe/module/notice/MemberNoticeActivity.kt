/*
 * Shows a full-screen notice page with immersive bars and a back button. A spacer view is resized
 * to the status-bar inset so the content starts below the bar.
 */
package com.base.subscribe.module.notice

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import app.ui.click.ViewClickListener

import app.subscribe.ui2.CommonUtils
import common.NoticeBinding

class MemberNoticeActivity : AppCompatActivity() {

    private lateinit var viewBinding: NoticeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.applyImmersiveBars(window)
        viewBinding = NoticeBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.viewStatus) { view, insets ->
            view.layoutParams.height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            view.requestLayout()
            insets
        }

        // The listener receives this activity, with 0 as its first argument.
        viewBinding.back.setOnClickListener(ViewClickListener(0, this))
    }

}
