/*
 * Bundles appId and cpId with a callback that receives an Int and a String.
 */
package com.base.subscribe.bean

import androidx.annotation.Keep

@Keep
data class HonorInitConfig(
    val appId: String,
    val cpId: String,
    val callback: (Int, String) -> Unit
)
