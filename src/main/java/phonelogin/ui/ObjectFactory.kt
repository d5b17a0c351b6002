/*
 * Supplies a new PrefsHolder on each call, never a reused one.
 */
package phonelogin.ui

internal object ObjectFactory : () -> PrefsHolder {
    override fun invoke(): PrefsHolder = PrefsHolder()
}
