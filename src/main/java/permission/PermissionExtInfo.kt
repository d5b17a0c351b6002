package permission

/**
 * desc:权限功能附加信息
 */
data class PermissionExtInfo(val title:String,val message:String)
