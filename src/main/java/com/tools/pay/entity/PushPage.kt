/*
 * Generic page wrapper where curPage and pageSize describe the page and data holds its payload of
 * type T.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

//push响应分页数据
class PushPage<T> {
    //分页
    @SerializedName("curPage")
    var curPage = 0

    @SerializedName("pageSize")
    var pageSize = 0

    @SerializedName("data")
    var data: T? = null
}
