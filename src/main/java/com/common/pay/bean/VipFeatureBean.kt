package com.common.pay.bean

/**
 * One VIP feature row: its icon drawable and its text, both resource ids.
 */
data class VipFeatureBean(val icon: Int, val info: Int)
