/*
 * Deferred action that hands the stored denied list to callback.b when invoked.
 */
package permission

import c6.f_2

class DeniedPermissionsNotifier(
    private val callback: f_2,
    private val deniedPermissions: List<String>
) : () -> Unit {
    override fun invoke() {
        callback.b(deniedPermissions)
    }
}
