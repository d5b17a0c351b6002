/*
 * Provides thin extensions that forward to the standard library's array copy, fill and join
 * functions, fixing some of their arguments. The two file annotations merge these into the
 * ArraysKt class seen from the JVM.
 */
@file:JvmMultifileClass
@file:JvmName("ArraysKt")

package kotlin.collections

@SinceKotlin("1.3")
public fun IntArray.a(destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
public fun LongArray.b(destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
public fun <T> Array<T>.c(destination: Array<T>, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
public fun ShortArray.d(destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Always writes from destination index 0, and endIndex is exclusive. For example, startIndex 2 and
 * endIndex 5 copy three bytes into destination[0..2].
 */
public fun ByteArray.e(destination: ByteArray, startIndex: Int, endIndex: Int) {
    copyInto(destination, 0, startIndex, endIndex)
}

public fun IntArray.f(element: Int) {
    // Fills the whole array.
    fill(element, 0, size)
}

// Clears every slot to null.
public fun <T> Array<T?>.g() {
    fill(null, 0, size)
}

public fun <T> Array<out T>.h(
    buffer: StringBuilder,
    transform: ((T) -> CharSequence)?
) {
    // Appends to buffer rather than returning a string. For example, ["a", "b"] appends "<a, b>".
    joinTo(buffer, separator = ", ", prefix = "<", postfix = ">", transform = transform)
}

public fun <T> Array<out T>.i(): String {
    // Uses no prefix or postfix. For example, ["a", "b"] gives "a, b".
    return joinToString(separator = ", ")
}
