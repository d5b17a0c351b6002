/*
 * Shared string callback whose invoke ignores its argument and does nothing.
 */
package app.subscribe.ui2

object NoOpStringCallback : (String) -> Unit {
    override fun invoke(p: String) {
    }
}
