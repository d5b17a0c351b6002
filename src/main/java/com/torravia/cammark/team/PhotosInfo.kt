/*
 * One page of Photos, defaulting to page 1 with size 10.
 */
package com.torravia.cammark.team

import androidx.annotation.Keep

@Keep
data class PhotosInfo(
    var curPage: Int = 1,
    var pageSize: Int = 10,
    var data: List<Photos> = listOf()
)
