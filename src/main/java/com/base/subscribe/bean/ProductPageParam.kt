/*
 * Three string settings that each default to empty, so callers may pass any subset.
 */
package com.base.subscribe.bean

data class ProductPageParam(
    val multiPage: String = "",
    val exitDialog: String = "",
    val disCount: String = "",
)
