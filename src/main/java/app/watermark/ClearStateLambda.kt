package app.watermark

/**
 * Invoking this does nothing.
 */
class ClearStateLambda(private val fragment: CustomTemplatesFragment) : () -> Unit {
    override fun invoke() {
    }
}
