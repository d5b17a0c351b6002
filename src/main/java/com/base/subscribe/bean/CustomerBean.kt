/*
 * Immutable data class carrying a single Long time value.
 */
package com.base.subscribe.bean

data class CustomerBean(val time: Long)
