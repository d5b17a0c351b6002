/*
 * Strikes through every marker-wrapped piece of a string, drops the markers, and returns the
 * result as a CharSequence built by replaceBySpanList.
 */
package com.base.subscribe.utils

import android.text.SpannableString
import android.text.style.StrikethroughSpan

import androidx.annotation.Keep

import app.subscribe.ui2.AppLogger
import text.spans.replaceBySpanList
import text.spans.setSpans

@Keep
object SubSpannableUtil {
    private const val TAG = "SubSpannableUtil"

    fun addDeleteLine(sourceString: String, marker: String): CharSequence {
        // The marker is matched as literal text
        val regex = "${Regex.escape(marker)}(.*?)${Regex.escape(marker)}".toRegex()
        val replacer: (MatchResult) -> Any? = { matchResult ->
            AppLogger.log(TAG, "addDeleteLine() matchResult  = ${matchResult.value}")
            val spannable = SpannableString(matchResult.value.replace(marker, ""))
            spannable.setSpans(
                0,
                spannable.length,
                StrikethroughSpan()
            )
        }
        return sourceString.replaceBySpanList(regex, replacer)
    }
}
