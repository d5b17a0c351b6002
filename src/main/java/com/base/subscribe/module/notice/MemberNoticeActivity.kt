package com.base.subscribe.module.notice

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.impl.f_2
import androidx.core.view.ViewCompat

import app.ui.click.ViewClickListener

import app.subscribe.ui2.CommonUtils
import common.NoticeBinding

/**
 * Static notice page whose only action is the back button.
 */
class MemberNoticeActivity : AppCompatActivity() {

    private lateinit var viewBinding: NoticeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.applyImmersiveBars(window)
        viewBinding = NoticeBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Insets on viewStatus are handled by the given listener, so the immersive layout leaves
        // room for the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.viewStatus, f_2(viewBinding.viewStatus))

        viewBinding.back.setOnClickListener(ViewClickListener(0, this))
    }

}
