package com.base.subscribe.bean

import androidx.annotation.Keep

/**
 * The pay channels a product page offers (0 and 1 are the app's own channels, 5 and 7 the
 * phone makers' stores, whose products are queried from the store too).
 */
@Keep
data class PayChanelConfig(val supportPayChanelList: MutableList<Int>)
