/*
 * Upload body holding an image as a Base64 string, plus filename, creation time and location.
 */
package com.torravia.cammark.network.request

import androidx.annotation.Keep

@Keep
data class UploadRequest(
    var imageBase64: String,
    var filename: String,
    var createTime: Long,
    var location: String
)
