/*
 * Provides collection extensions that forward to standard functions for adding, searching,
 * joining, min/max, zipping and set work. The annotations place them in the CollectionsKt class on
 * the JVM.
 */
@file:JvmMultifileClass
@file:JvmName("CollectionsKt")

package kotlin.collections

import app.bytes.BinarySearchKey
import java.util.EnumSet

public fun <T> MutableCollection<in T>.a(elements: Iterable<T>) {
    addAll(elements)
}

public fun <T> MutableCollection<in T>.b(elements: Sequence<T>) {
    addAll(elements)
}

public fun <T> MutableCollection<in T>.c(elements: Array<out T>) {
    addAll(elements)
}

public fun List<BinarySearchKey>.d(element: BinarySearchKey): Int {
    // The list must be sorted in BinarySearchKey's order. A missing key gives a negative value of
    // minus the insertion point minus one.
    return binarySearch(element)
}

// Falls back to 10 when the size is not known up front.
@PublishedApi
internal fun Iterable<*>.e(): Int =
    if (this is Collection<*>) this.size else 10

public fun <T> List<T>.f(): List<T> {
    // Drops the last element. An empty list gives an empty list.
    return dropLast(1)
}

public fun <T : Any> Collection<T?>.g(): List<T> {
    return filterNotNull()
}

public infix fun <T : Enum<T>> EnumSet<T>.h(other: Iterable<T>): Set<T> {
    return intersect(other)
}

public fun <T> Iterable<T>.i(buffer: StringBuilder, separator: String): Appendable {
    return joinTo(buffer, separator)
}

// Each set bit of defaultMask makes the matching argument fall back to joinToString's default.
public fun <T> Iterable<T>.j(
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((T) -> CharSequence)?,
    defaultMask: Int
): String {
    // For example, a mask of 7 uses ", ", an empty prefix and an empty postfix. Any argument whose
    // bit is clear must be non-null, or the !! throws.
    return joinToString(
        if ((defaultMask and 1) != 0) ", " else separator!!,
        if ((defaultMask and 2) != 0) "" else prefix!!,
        if ((defaultMask and 4) != 0) "" else postfix!!,
        if ((defaultMask and 8) != 0) -1 else 0,
        "...",
        if ((defaultMask and 32) != 0) null else transform
    )
}

@Deprecated("Use maxOrNull instead.", ReplaceWith("this.maxOrNull()"))
@DeprecatedSinceKotlin(warningSince = "1.4", errorSince = "1.5", hiddenSince = "1.6")
public fun <T : Comparable<T>> Collection<T>.k(): T? {
    // An empty collection gives null. On ties the first maximum is kept, because only a strictly
    // larger element replaces it.
    if (isEmpty()) return null
    val iterator = iterator()
    var max = iterator.next()
    while (iterator.hasNext()) {
        val e = iterator.next()
        if (max < e) max = e
    }
    return max
}

@SinceKotlin("1.4")
public fun <T : Comparable<T>> ArrayList<T>.l(): T? {
    // Scans by index from 1. As with k, the first of several equal minima is kept, and an empty
    // list gives null.
    if (isEmpty()) return null
    var min = get(0)
    for (i in 1..lastIndex) {
        val e = get(i)
        if (min > e) min = e
    }
    return min
}

@SinceKotlin("1.4")
@WasExperimental(ExperimentalStdlibApi::class)
public fun <T> ArrayList<T>.m() {
    // Removes the last element. On an empty list it does nothing and does not throw.
    removeLastOrNull()
}

public fun <T> MutableSet<T>.n(predicate: (T) -> Boolean) {
    // Keeps only the elements that match predicate.
    retainAll(predicate)
}

public fun <T> Set<T>.o(): MutableSet<T> {
    return toMutableSet()
}

/**
 * The result has the length of the shorter side. For example, three elements zipped with two give
 * two pairs.
 */
public infix fun <T, R> Iterable<T>.p(other: ArrayList<R>): List<Pair<T, R>> = zip(other)
