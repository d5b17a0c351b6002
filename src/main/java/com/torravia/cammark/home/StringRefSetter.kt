/*
 * A callback that writes each received string into the shared reference, overwriting any earlier
 * value.
 */
package com.torravia.cammark.home

import kotlin.jvm.internal.Ref

class StringRefSetter(private val ref: Ref.ObjectRef<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        ref.element = value
    }
}
