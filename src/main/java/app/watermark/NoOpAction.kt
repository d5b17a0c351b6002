/*
 * Shared callback that does nothing, used as a dialog's cancel action.
 */
package app.watermark

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
