package com.base.subscribe.bean

import androidx.annotation.Keep

/**
 * One VIP feature a pay dialog lists: its icon (an address or path Glide loads) and its text.
 */
@Keep
data class FeatureInfo(val icon: String?, val msg: String?)
