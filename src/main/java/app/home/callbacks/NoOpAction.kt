/*
 * Callback that does nothing, for slots that require a handler.
 */
package app.home.callbacks

class NoOpAction : () -> Unit {
    override fun invoke() {
        // NoOp
    }
}
