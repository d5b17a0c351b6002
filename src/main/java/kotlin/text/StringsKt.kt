/*
 * Provides short String and CharSequence helpers that mostly forward to kotlin.text, fixing a
 * delimiter, fallback or case flag. A few are written out in full, such as q and s. The
 * annotations merge them into the StringsKt class on the JVM.
 */
@file:JvmMultifileClass
@file:JvmName("StringsKt")

package kotlin.text

public fun String.A(prefix: String): Boolean = startsWith(prefix)

public fun String.B(prefix: String, startIndex: Int): Boolean = startsWith(prefix, startIndex)

/**
 * With no '$' present, the whole string is returned.
 */
public fun String.C(): String = substringAfter('$', missingDelimiterValue = this)

public fun String.D(delimiter: String): String = substringAfter(delimiter, missingDelimiterValue = this)

/**
 * For "a.b.c" this gives "c", and for "abc" it gives "". F and G return "abc" instead.
 */
public fun String.E(): String = substringAfterLast('.', missingDelimiterValue = "")

public fun String.F(): String = substringAfterLast('.', missingDelimiterValue = this)

public fun String.G(): String = substringAfterLast(".", missingDelimiterValue = this)

public fun String.H(delimiter: String): String = substringBefore(delimiter, missingDelimiterValue = this)

public fun String.I(): String = substringBeforeLast(".", missingDelimiterValue = this)

public fun String.J(): String = trimMargin("|")

@SinceKotlin("1.4")
@WasExperimental(ExperimentalStdlibApi::class)
public fun CharArray.a(startIndex: Int): String {
    // Always reads exactly 8 chars, so it throws if fewer than 8 follow startIndex.
    return concatToString(startIndex, startIndex + 8)
}

/**
 * Matches the fixed literal anywhere in the string, ignoring case.
 */
public fun String.b(): Boolean = contains("1555", ignoreCase = true)

public fun CharSequence.c(char: Char): Boolean = indexOf(char) >= 0

public fun CharSequence.d(other: String): Boolean = indexOf(other) >= 0

public fun String.e(): String = drop(1)

/**
 * An empty sequence gives false.
 */
public fun CharSequence.f(char: Char): Boolean = lastOrNull() == char

public fun String.g(suffix: String): Boolean = (this as java.lang.String).endsWith(suffix)

/**
 * Compares ignoring case and accepts nulls, so two nulls count as equal.
 */
public fun String?.h(other: String?): Boolean = this.equals(other, ignoreCase = true)

// Bit 1 of defaultMask falls back to the default start index.
public fun CharSequence.i(char: Char, startIndex: Int, defaultMask: Int): Int =
    indexOf(char, if ((defaultMask and 2) != 0) 0 else startIndex)

// Bit 1 of defaultMask falls back to the default start index.
public fun CharSequence.j(string: String, startIndex: Int, defaultMask: Int): Int =
    indexOf(string, if ((defaultMask and 2) != 0) 0 else startIndex)

// Bit 1 of defaultMask falls back to the default start index.
public fun CharSequence.k(char: Char, startIndex: Int, defaultMask: Int): Int {
    // With the bit set, the search starts from the end.
    return lastIndexOf(char, if ((defaultMask and 2) != 0) lastIndex else startIndex)
}

/**
 * For example, "7".l(3) gives "007". A string already at least that long is unchanged.
 */
public fun String.l(length: Int): String = padStart(length, padChar = '0')

public fun String.m(thisOffset: Int, length: Int): Boolean =
    regionMatches(thisOffset, "Infinity", 0, length, ignoreCase = true)

public fun String.n(thisOffset: Int, other: String, otherOffset: Int, length: Int): Boolean =
    this.regionMatches(thisOffset, other, otherOffset, length)

/**
 * Strips one leading prefix, if present.
 */
public fun String.o(prefix: String): String = if (startsWith(prefix)) this.substring(prefix.length) else this

/**
 * Removes one trailing "&" only.
 */
public fun StringBuilder.p(): CharSequence = removeSuffix("&")

public fun String.q(suffix: String): String {
    // Strips one trailing suffix. For example, "a.txt".q(".txt") gives "a".
    if (this.endsWith(suffix)) return this.substring(0, length - suffix.length)
    return this
}

/**
 * Strips the quotes only when both ends have one.
 */
public fun String.r(): String = removeSurrounding("\"")

public fun String.t(oldChar: Char, newChar: Char): String = (this as java.lang.String).replace(oldChar, newChar)

public fun String.u(oldValue: String, newValue: String): String = replace(oldValue, newValue)

/**
 * For example, "ab".s(3) gives "ababab". A value of 0 gives "", and 1 returns the string itself.
 */
public fun String.s(n: Int): String =
    if (n < 0) throw IllegalArgumentException("Count 'n' must be non-negative, but was $n.")
    else when (n) {
        0 -> ""
        1 -> this
        else -> buildString {
            for (i in 1..n) { append(this@s) }
        }
    }

public fun CharSequence.v(vararg delimiters: Char): List<String> = split(*delimiters)

public fun String.w(vararg delimiters: String): List<String> = split(*delimiters)

public fun String.x(prefix: String): Boolean = startsWith(prefix, ignoreCase = true)

public fun String.y(prefix: String, startIndex: Int): Boolean = startsWith(prefix, startIndex, ignoreCase = true)

/**
 * An empty sequence gives false.
 */
public fun CharSequence.z(char: Char): Boolean = startsWith(char)
