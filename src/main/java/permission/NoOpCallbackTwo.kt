/*
 * Stateless singleton callback whose invocation does nothing at all.
 */
package permission

object NoOpCallbackTwo : () -> Unit {
    override fun invoke() {}
}
