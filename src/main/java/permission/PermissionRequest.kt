package permission

data class PermissionRequest(
    val permissions: List<String>,
    val onGrant: () -> Unit = DefaultGrantCallback,
    val onDeny: () -> Unit = DefaultDenyCallback
) {
    // Requests are compared by their permissions only; the callbacks are ignored.
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is PermissionRequest) return false
        return permissions == other.permissions
    }

    override fun hashCode(): Int = permissions.hashCode()
}
