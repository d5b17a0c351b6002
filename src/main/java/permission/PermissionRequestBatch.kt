/*
 * Pairs a launcher with a mutable list of requests that PermissionResultCallback scans.
 */
package permission

import c6.f0_2

class PermissionRequestBatch(val permissionLauncher: f0_2) {
    val pendingRequests = ArrayList<PermissionRequest>()
}
