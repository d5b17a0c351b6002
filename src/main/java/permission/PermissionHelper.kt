package permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import c6.f0_2
import c6.i_2

/**
 * The app's permission groups, checks and requests. A request runs through
 * PermissionRequestHandler (rationale dialog, hint popup, settings page on a permanent refusal)
 * and reports to each PermissionRequest whose permissions were all granted, or one of them refused.
 */
object PermissionHelper {
    val CAMERA = listOf(Manifest.permission.CAMERA)
    val AUDIO = listOf(Manifest.permission.RECORD_AUDIO)
    val LOCATION = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Reading the album: the images permission from Android 13 on, storage before. */
    val MEDIA = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) listOf(Manifest.permission.READ_MEDIA_IMAGES)
    else listOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    /** Saving photos: the album permission, plus write access before scoped storage (Android 10). */
    val STORAGE = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) MEDIA + Manifest.permission.WRITE_EXTERNAL_STORAGE
    else MEDIA

    /**
     * Aliases under the callers' names. Each is one of the groups above, so changing a group
     * changes every alias of it.
     */
    val cameraPermissions = CAMERA
    val homePermissions = CAMERA
    val firstGroup = CAMERA
    val recordPermissions = AUDIO
    val locationPermissions = LOCATION
    val fallbackPermissions = LOCATION
    val secondGroup = LOCATION
    val PERMISSIONS = LOCATION
    val mediaPermissions = MEDIA
    val basePermissions = MEDIA
    /**
     * Only the write permission below Android 10. From Android 10 on it is empty, since STORAGE is
     * then the same list as MEDIA.
     */
    val extraPermissions = STORAGE - MEDIA.toSet()
    val storagePermissions = STORAGE
    val thirdGroup = STORAGE
    val sharePermissions = STORAGE
    val defaultPermissions = STORAGE
    val permissions = STORAGE

    /**
     * Used where callers pass no describer of refused permissions.
     */
    private val noDescription: (List<String>) -> PermissionExtInfo = { PermissionExtInfo("", "") }

    /** True when every one of [permissions] is granted. */
    fun hasPermissions(context: Context, permissions: List<String>) = i_2.a(context, permissions)

    /**
     * Same answer as hasPermissions.
     */
    fun hasPermission(context: Context, permissions: List<String>) = hasPermissions(context, permissions)

    fun hasAll(context: Context, permissions: List<String>) = hasPermissions(context, permissions)

    /**
     * Asks for [request]'s permissions. [describeDenied] gives the title and message shown for
     * the ones still missing; with [returnToSettings] a rationale dialog comes first and a
     * permanent refusal opens the settings page. [requestCode] is kept for the callers' form: the
     * result comes back through the activity's result registry, which needs none.
     */
    fun request(
        activity: Activity,
        request: PermissionRequest,
        describeDenied: (List<String>) -> PermissionExtInfo,
        returnToSettings: Boolean = true,
        requestCode: Int = 0,
    ) = launch(activity, listOf(request), describeDenied, returnToSettings, {}, {})

    /**
     * Same as request; these overloads differ only by name.
     */
    fun requestPermissions(
        activity: Activity,
        request: PermissionRequest,
        describeDenied: (List<String>) -> PermissionExtInfo,
        returnToSettings: Boolean = true,
        requestCode: Int = 0,
    ) = request(activity, request, describeDenied, returnToSettings, requestCode)

    /**
     * MEDIA is not added here: only the request's own permissions are asked for.
     */
    fun requestMediaPermissions(
        activity: Activity,
        request: PermissionRequest,
        describeDenied: (List<String>) -> PermissionExtInfo,
        returnToSettings: Boolean = true,
        requestCode: Int = 0,
    ) = request(activity, request, describeDenied, returnToSettings, requestCode)

    /**
     * Takes the defaults: rationale dialog and settings page on, requestCode 0.
     */
    fun obtainRequest(
        activity: Activity,
        request: PermissionRequest,
        defaultPrompt: (List<String>) -> PermissionExtInfo,
    ) = request(activity, request, defaultPrompt)

    /** Asks for [request]'s permissions; [onGranted] runs after its onGrant once all are granted. */
    fun requestPermission(
        activity: Activity,
        request: PermissionRequest,
        onGranted: () -> Unit = {},
        returnToSettings: Boolean = true,
        requestCode: Int = 0,
    ) = launch(activity, listOf(request), noDescription, returnToSettings, onGranted, {})

    /**
     * Asks for all [requests] at once; [onGranted] runs when every permission was granted,
     * [onDenied] when any was refused.
     */
    fun requestPermissions(
        activity: Activity,
        requests: List<PermissionRequest>,
        onGranted: () -> Unit,
        onDenied: () -> Unit = {},
    ) = launch(activity, requests, noDescription, true, onGranted, onDenied)

    private fun launch(
        activity: Activity,
        requests: List<PermissionRequest>,
        describeDenied: (List<String>) -> PermissionExtInfo,
        returnToSettings: Boolean,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
    ) {
        // A new batch for each call, holding the requests that wait for the answer.
        val batch = PermissionRequestBatch(f0_2(activity))
        batch.pendingRequests.addAll(requests)
        // Each permission is asked for once, even when several requests share it, in order of
        // first appearance. For example, two camera requests plus one storage request ask for
        // CAMERA once, then the storage list.
        val all = ArrayList(requests.flatMap { it.permissions }.distinct())
        // describeDenied and returnToSettings go to the handler unchanged; onGranted and onDenied
        // go only to the result callback.
        PermissionRequestHandler(describeDenied, returnToSettings, true)
            .requestPermissions(activity, all, PermissionResultCallback(batch, onGranted, onDenied))
    }
}
