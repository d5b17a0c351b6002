/*
 * Holds optional UI hooks. Every member defaults to null, so callers can set only the ones they
 * need, using named arguments.
 */
package com.tools.pay

import android.app.Activity
import android.widget.ImageView
import com.tools.pay.entity.SubscribeRecord

data class UIBridge(
    val loadAvatar: ((ImageView) -> Unit)? = null,
    val showLoading: ((Activity) -> Unit)? = null,
    val hideLoading: ((Activity) -> Unit)? = null,
    val navigator: ((url: String) -> Unit)? = null,
    val wxHandler: WXHandler? = null,
    val showRefundContact: ((Activity, SubscribeRecord) -> Unit)? = null
)
