/*
 * Turns a share-info result into an invite dialog on the team activity. On success it needs the
 * code, the link and the current user's nickname from TeamManager, and if any of them is null no
 * dialog appears. The dialog's submit callback starts the name submission in the invite view
 * model's scope, and InviteResultHandler receives the outcome. Failure and other states do
 * nothing.
 */
package app.team.manager

import androidx.lifecycle.viewModelScope
import app.common.Resource
import app.common.launchSafelyWithHandler
import app.photo.TeamManager
import com.torravia.cammark.R
import com.torravia.cammark.network.entity.ShareInfo
import com.torravia.cammark.team.invite.InviteViewModel
import com.torravia.cammark.team.mine.MyTeamActivity
import invite.InviteDialog
import invite.InviteResultHandler
import invite.SubmitInviteNameLambda

/**
 * 分享信息处理器
 * 处理分享信息结果并显示分享对话框
 */
internal class ShareInfoHandler(private val activity: MyTeamActivity) :
    suspend (Resource<ShareInfo>) -> Unit {

    override suspend fun invoke(resource: Resource<ShareInfo>) {
        // 处理分享信息结果
        when (resource) {
            is Resource.Success<*> -> {
                val shareInfo = resource.data
                shareInfo?.let {
                    // return@let leaves only the let block, so a missing code or link skips the
                    // dialog without ending invoke early.
                    val code = it.code ?: return@let
                    val link = it.link ?: return@let

                    val teamUserInfo = TeamManager.getTeamUserInfo()
                    val nickname = teamUserInfo?.userInfo?.nickname ?: return@let

                    // Without a team name, the title falls back to the invite tips string
                    // formatted with the code.
                    val teamNickname = teamUserInfo.teamInfo?.name ?: activity.getString(
                        R.string.string_invite_tips_title, code
                    )

                    // 创建并显示邀请对话框
                    InviteDialog(
                        context = activity,
                        teamName = teamNickname,
                        code = code,
                        wxName = nickname,
                        downLink = link
                    ) { name ->
                        // 提交邀请名称
                        val inviteViewModel: InviteViewModel = activity.viewModel

                        // Runs in the view model's scope, so the submission is not tied to the
                        // dialog and is cancelled only when the view model is cleared.
                        launchSafelyWithHandler(
                            coroutineScope = inviteViewModel.viewModelScope,
                            statement = SubmitInviteNameLambda(inviteViewModel, name),
                            handler = InviteResultHandler(inviteViewModel, name)
                        )
                    }.show()
                }
            }

            is Resource.Failure<*> -> {
            }

            else -> {
            }
        }
    }
}
