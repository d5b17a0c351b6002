package com.common.pay.bean

/**
 * One member benefit row: its header icon drawable, its name and its message, all resource ids.
 */
data class UerGoodBean(val header: Int, val name: Int, val msg: Int)
