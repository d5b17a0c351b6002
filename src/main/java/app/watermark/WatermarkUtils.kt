package app.watermark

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
 * Accepts both cases, while HEX_DIGITS holds only lowercase; any other character throws.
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
    // Type 2 has no entry of its own and falls through to the default background.
    return when (type) {
        0 -> 2131230982
        1 -> 2131230987
        3 -> 2131230993
        4 -> 2131230992
        5 -> 2131230981
        6 -> 2131230991
        7 -> 2131230985
        8 -> 2131230989
        9 -> 2131230983
        10 -> 2131230990
        11 -> 2131230994
        12 -> 2131230984
        13 -> 2131230988
        else -> 2131230986
    }
}
