/*
 * Stateless singleton callback whose invocation does nothing at all.
 */
package permission

object NoOpCallbackOne : () -> Unit {
    override fun invoke() {}
}
