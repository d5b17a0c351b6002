/*
 * Invoking this callback does nothing with the fragment it holds.
 */
package app.watermark

class ClearStateLambda(private val fragment: WatermarkEditFragment) : () -> Unit {
    override fun invoke() {
    }
}
