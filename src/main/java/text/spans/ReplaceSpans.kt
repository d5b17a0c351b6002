package text.spans

import android.text.SpannableStringBuilder

/**
 * Replaces each match of [regex] with what [replacer] gives for it (a styled text, or its
 * toString()), keeping the text between matches.
 */
fun CharSequence.replaceBySpanList(regex: Regex, replacer: (MatchResult) -> Any?): CharSequence {
    val builder = SpannableStringBuilder()
    var last = 0
    for (match in regex.findAll(this)) {
        builder.append(subSequence(last, match.range.first))
        val replacement = replacer(match)
        // A CharSequence keeps its spans; any other value goes in as its toString(); null adds
        // nothing.
        builder.append(replacement as? CharSequence ?: replacement?.toString() ?: "")
        // range.last is inclusive, so the next kept text starts one past it.
        last = match.range.last + 1
    }
    // Text after the last match, or the whole text when nothing matches.
    builder.append(subSequence(last, length))
    return builder
}
