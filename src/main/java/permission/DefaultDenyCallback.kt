/*
 * Empty default for PermissionRequest.onDeny, so a denial triggers nothing unless replaced.
 */
package permission

object DefaultDenyCallback : () -> Unit {
    override fun invoke() {}
}
