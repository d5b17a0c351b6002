package com.tools.pay

import android.util.Base64

object EncodeUtils {
    /** URL-safe Base64 of the UTF-8 text, for personal fields of the bank card form. */
    fun encode(text: String): String =
        Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)
}
