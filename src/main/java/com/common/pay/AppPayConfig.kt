package com.common.pay

/** The app's settings for the pay client, handed to PayUtils2.init. */
class AppPayConfig(
    val appKey: String,
    val appSecret: String,
    val autoRenewalConfig: AutoRenewalConfig,
    val channel: String,
    val userId: String,
    val versionCode: Int,
)
