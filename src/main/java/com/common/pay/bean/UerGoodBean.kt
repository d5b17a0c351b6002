package com.common.pay.bean

/** One user review row: the reviewer's picture, name and message, all resources. */
data class UerGoodBean(val header: Int, val name: Int, val msg: Int)
