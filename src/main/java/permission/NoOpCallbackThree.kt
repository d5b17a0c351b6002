/*
 * Stateless singleton callback whose invocation does nothing at all.
 */
package permission

object NoOpCallbackThree : () -> Unit {
    override fun invoke() {}
}
