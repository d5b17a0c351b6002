/*
 * Stores each received string in the shared Ref so its creator can read it after the callback
 * runs; both kinds do the same thing.
 */
package app.subscribe.ui2

import kotlin.jvm.internal.Ref

class RefValueSetter(
    private val kind: Int,
    private val ref: Ref.ObjectRef<String>
) : (String) -> Unit {

    override fun invoke(p0: String) {
        when (kind) {
            0 -> {
                ref.element = p0
            }
            else -> {
                ref.element = p0
            }
        }
    }
}
