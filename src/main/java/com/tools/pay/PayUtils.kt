/*
 * Small helpers used across the package: they turn maps into OkHttp form or JSON bodies, read JSON
 * values without throwing, check whether an Activity is still usable and size things from the
 * system display metrics.
 */
package com.tools.pay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import com.google.gson.Gson
import com.google.gson.JsonElement
import java.math.RoundingMode
import java.text.DecimalFormat
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * to form request body
 */
internal fun Map<*, *>.toFormBody(): FormBody {
    val formBody = FormBody.Builder()
    // addEncoded passes keys and values through without percent-encoding them. A null key or value
    // becomes the text null.
    entries.forEach { entry ->
        formBody.addEncoded(entry.key.toString(), entry.value.toString())
    }
    return formBody.build()
}

/**
 * to json request body
 */
internal fun <K, V> Map<K, V>.toJsonBody(): RequestBody =
    Gson().toJson(this).toRequestBody("application/json; charset=utf-8".toMediaType())

@SuppressLint("DefaultLocale")
private val decimalFormat =
    DecimalFormat("#.##").also { it.roundingMode = RoundingMode.DOWN }

internal fun JsonElement.asStringOrEmpty(): String =
    try {
        // asString throws for objects, for JSON null and for arrays that don't hold exactly one
        // element. Every such throw yields an empty string.
        asString
    } catch (e: Exception) {
        ""
    }

internal fun Activity.isAlive() = !isFinishing && !isDestroyed

/** Height of the bottom bank card dialog: most of the screen. */
internal val dialogWidthPx: Int
    get() = (Resources.getSystem().displayMetrics.heightPixels * 0.7f).toInt()

/**
 * Uses the system display density, not any per-context override. For example, 16.dpToPx() at
 * density 2.0 gives 32f.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun Int.dpToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}
