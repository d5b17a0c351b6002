package com.tools.pay.platform

import android.app.Activity
import com.tools.pay.entity.Sku

/**
 * Request object for payment initiation.
 *
 * @property activity The activity that starts the payment, if any.
 * @property sku The product SKU to pay for.
 * @property customData Optional custom data passed along with the payment.
 * @property userName Optional user name.
 */
data class PayRequest(
    val activity: Activity? = null,
    val sku: Sku,
    val customData: Map<String, Any?>? = null,
    val userName: String? = null
)
