package com.torravia.cammark.watermark

import com.torravia.cammark.R
import permission.PermissionExtInfo

/**
 * 用于构建权限对话框信息的类
 *
 * @param activity 传入的[WatermarkSaveActivity]实例，用于获取字符串资源
 */
class PermissionDialogBuilder(val activity: WatermarkSaveActivity) : (List<*>) -> PermissionExtInfo {
    /**
     * 构建并返回包含标题和提示信息的[PermissionExtInfo]对象
     *
     * @param permissions 传入的权限列表
     * @return 包含对话框标题和提示信息的[PermissionExtInfo]对象
     */
    override fun invoke(permissions: List<*>): PermissionExtInfo = PermissionExtInfo(
        activity.getString(R.string.pzsjdk_app_w_p_t),
        activity.getString(R.string.permission_title_request_tip, activity.getString(R.string.pzsjdk_app_a_n)))
}
