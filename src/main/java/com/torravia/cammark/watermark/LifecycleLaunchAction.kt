/*
 * Adapts the watermark save job to a plain () -> Unit callback, so it can be passed wherever a
 * no-argument action is expected.
 */
package com.torravia.cammark.watermark

import androidx.lifecycle.lifecycleScope
import app.watermark.SaveWatermarkJob
import coroutine.CoroutineLauncher

/**
 * 在Activity的生命周期范围内启动保存水印任务的处理器
 *
 * @param activity 当前的WatermarkSaveActivity实例，用于获取协程作用域
 */
class LifecycleLaunchAction(val activity: WatermarkSaveActivity) : () -> Unit {
    /**
     * 在Activity的生命周期范围内启动一个协程，执行[SaveWatermarkJob]
     */
    override fun invoke() {
        // The job is constructed inside the lambda, so each invocation creates a fresh
        // SaveWatermarkJob rather than reusing an earlier one.
        CoroutineLauncher.launch(activity.lifecycleScope, null, null, { SaveWatermarkJob(activity).save() }, 3)
    }
}
