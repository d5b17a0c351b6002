/*
 * A String callback that ignores its argument, for callers that must pass one but need nothing
 * done.
 */
package app.subscribe.ui2

object NoOpStringAction : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
