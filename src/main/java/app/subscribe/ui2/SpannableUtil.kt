/*
 * Wraps the description in a SpannableString so that callers can attach clickable spans to that
 * text.
 */
package app.subscribe.ui2

import android.text.SpannableString

object SpannableUtil {

    // source 只做非空校验，结果只由 description 生成
    fun createSpannable(source: String, expression: String, description: String): SpannableString {
        return SpannableString(description)
    }


}
