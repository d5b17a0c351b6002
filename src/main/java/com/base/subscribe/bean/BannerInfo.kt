/*
 * Parcelable banner entry holding an image resource id plus title and description text.
 */
package com.base.subscribe.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BannerInfo(
    var imgRes: Int = 0,
    var title: String = "",
    var describe: String = ""
) :
    Parcelable
