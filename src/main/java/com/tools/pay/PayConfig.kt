/*
 * Options for the pay SDK; by default logging is off, the environment is Production, and the UI
 * bridge, push setup and device identifiers are absent.
 */
package com.tools.pay

data class PayConfig(
    val logEnable: Boolean = false,
    val environment: Env? = Production,
    val baseUrl: String? = null,
    @Deprecated("AntiFraud is no longer initialized by the PaySdk. Apps are required to perform the initialization themselves.")
    val initAntiFraud: Boolean = false,
    val uiBridge: UIBridge? = null,
    val pushConfig: PushConfig? = null,
    val deviceToken: String? = null,
    val appVersionName: String? = null,
    val oaid: String? = null
)
