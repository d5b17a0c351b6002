/*
 * Zero-argument action that does nothing, for callers that require a callback.
 */
package app.common2

object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
