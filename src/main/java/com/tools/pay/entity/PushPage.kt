package com.tools.pay.entity

import com.google.gson.annotations.SerializedName as JsonField

//push响应分页数据
class PushPage<T> {
    //分页
    @JsonField("curPage")
    var curPage = 0

    @JsonField("pageSize")
    var pageSize = 0

    /**
     * The element type comes from T, so the caller picks what data holds for each page.
     */
    @JsonField("data")
    var data: T? = null
}
