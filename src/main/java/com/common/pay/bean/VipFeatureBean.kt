package com.common.pay.bean

/** One VIP feature row: its icon and its text, both resources. */
data class VipFeatureBean(val icon: Int, val info: Int)
