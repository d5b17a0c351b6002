/*
 * Puts one span, or each non-null span in an Array or List, on start..end of a CharSequence and
 * returns the spanned text. For each span object it takes the first existing span of the same
 * class that overlaps the range. If there is none, the new span is added. If its bounds differ, it
 * is replaced. If its bounds match exactly, it is kept and the new object is dropped.
 */
package text.spans

import android.text.Spannable
import android.text.SpannableStringBuilder

fun CharSequence.setSpans(start: Int, end: Int, span: Any?): CharSequence {
    // A null span returns the receiver unchanged, with no copy made.
    if (span == null) return this
    // A Spannable receiver is changed in place and returned; any other text is first copied into a
    // SpannableStringBuilder.
    val spannableString = if (this is Spannable)
        this
    else SpannableStringBuilder(this)
    when (span) {
        is Array<*> -> {
            for (spanObj in span) {
                spanObj ?: continue
                val spans = spannableString.getSpans(start, end, spanObj.javaClass)
                // Only the first match is looked at, and any others stay. For example, an existing
                // bold span on 2..5 is kept when bold is set on 2..5. It is swapped out when bold
                // is set on 2..8.
                val existingSpan = spans.getOrNull(0)
                if (existingSpan == null) {
                    spannableString.setSpan(spanObj, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else if (
                    spannableString.getSpanStart(existingSpan) != start ||
                    spannableString.getSpanEnd(existingSpan) != end
                ) {
                    spannableString.removeSpan(existingSpan)
                    spannableString.setSpan(spanObj, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        is List<*> -> {
            for (spanObj in span) {
                spanObj ?: continue
                val spans = spannableString.getSpans(start, end, spanObj.javaClass)
                val existingSpan = spans.getOrNull(0)
                if (existingSpan == null) {
                    spannableString.setSpan(spanObj, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else if (
                    spannableString.getSpanStart(existingSpan) != start ||
                    spannableString.getSpanEnd(existingSpan) != end
                ) {
                    spannableString.removeSpan(existingSpan)
                    spannableString.setSpan(spanObj, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        else -> {
            val spans = spannableString.getSpans(start, end, span.javaClass)
            val existingSpan = spans.getOrNull(0)
            if (existingSpan == null) {
                spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if (
                spannableString.getSpanStart(existingSpan) != start ||
                spannableString.getSpanEnd(existingSpan) != end
            ) {
                spannableString.removeSpan(existingSpan)
                spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
    return spannableString
}
