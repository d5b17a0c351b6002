/*
 * Fans request results out to the batch's pending requests, which are never removed, so each later
 * result scans them again.
 */
package permission

import c6.f_2

class PermissionResultCallback(
    val requestBatch: PermissionRequestBatch,
    val onGranted: () -> Unit,
    val onDenied: () -> Unit
) :
    f_2 {
    /**
     * A request fires onGrant when every one of its permissions is listed; a request with an empty
     * permission list always matches.
     */
    override fun a(allPermissions: ArrayList<String>, end: Boolean) {
        requestBatch.pendingRequests.filter {
            it.permissions.all {permission->
                allPermissions.contains(permission)
            }
        }.forEach {
            it.onGrant()
        }
        if (end) onGranted()
    }

    /**
     * Requests with [A, B] and [C] and a denied list of [B] fire only the first request's onDeny;
     * onDenied always runs.
     */
    override fun b(deniedList: List<String>) {
        requestBatch.pendingRequests.filter {
            it.permissions.any {permission->
                deniedList.contains(permission)
            }
        }.forEach {
            it.onDeny()
        }
        onDenied()
    }
}
