/*
 * Empty default for PermissionRequest.onGrant, so a grant triggers nothing unless replaced.
 */
package permission

object DefaultGrantCallback : () -> Unit {
    override fun invoke() {}
}
