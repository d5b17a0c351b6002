/*
 * Holds hex digit helpers and the lookup from watermark type to icon background drawable.
 */
package app.watermark

import com.torravia.cammark.R

/**
 * Index i holds the lowercase character for value i, the reverse of decodeHexDigit for lowercase
 * input.
 */
val HEX_DIGITS = charArrayOf(
    '0',
    '1',
    '2',
    '3',
    '4',
    '5',
    '6',
    '7',
    '8',
    '9',
    'a',
    'b',
    'c',
    'd',
    'e',
    'f'
)

/**
 * Accepts either case, so 'C' gives 2 + 10 = 12 and '7' gives 7; any other character throws
 * IllegalArgumentException.
 */
fun decodeHexDigit(c: Char): Int {
    return when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}

// Drawable resource id of the icon background for a watermark type.
fun getIconResId(type: Int): Int {
    // Type 2 has no entry here, so it gets the default background, unlike the name lookup, which
    // has a case for it.
    return when (type) {
        0 -> R.drawable.bg_watermark_type_icon_0
        1 -> R.drawable.bg_watermark_type_icon_1
        3 -> R.drawable.bg_watermark_type_icon_3
        4 -> R.drawable.bg_watermark_type_icon_4
        5 -> R.drawable.bg_watermark_type_icon_5
        6 -> R.drawable.bg_watermark_type_icon_6
        7 -> R.drawable.bg_watermark_type_icon_7
        8 -> R.drawable.bg_watermark_type_icon_8
        9 -> R.drawable.bg_watermark_type_icon_9
        10 -> R.drawable.bg_watermark_type_icon_10
        11 -> R.drawable.bg_watermark_type_icon_11
        12 -> R.drawable.bg_watermark_type_icon_12
        13 -> R.drawable.bg_watermark_type_icon_13
        else -> R.drawable.bg_watermark_type_icon_default
    }
}
