/*
 * Holds the standard and URL-safe Base64 alphabets as UTF-8 encoded bytes.
 */
package app.bytes

import app.bytes.ByteString.Companion.encodeUtf8

internal object Base64 {
    val BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().data
    val BASE64_URL_SAFE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8()
}
