/*
 * Adapts the watermark share job to a plain () -> Unit callback, so it can be passed wherever a
 * no-argument action is expected.
 */
package com.torravia.cammark.watermark

import androidx.lifecycle.lifecycleScope
import app.watermark.ShareWatermarkJob
import coroutine.CoroutineLauncher

/**
 * 在Activity的生命周期范围内启动分享水印任务的动作类
 *
 * @param activity 水印保存页面的Activity实例，用于获取协程作用域。
 */
class ResumeLaunchAction(val activity: WatermarkSaveActivity) : () -> Unit {
    /**
     * 在Activity的生命周期范围内启动一个协程，执行[ShareWatermarkJob]
     */
    override fun invoke() {
        // The job is constructed inside the lambda, so each invocation creates a fresh
        // ShareWatermarkJob rather than reusing an earlier one.
        CoroutineLauncher.launch(activity.lifecycleScope, null, null, { ShareWatermarkJob(activity).share() }, 3)
    }
}
