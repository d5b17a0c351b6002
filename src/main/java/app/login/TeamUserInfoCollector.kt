/*
 * Collects the team user info result and fills the pay screen header with nickname, VIP status
 * text and avatar, and shows or hides the join-team button. A LogoutException failure instead
 * opens TeamIntroActivity and posts a RefreshEvent; other results change nothing.
 */
package app.login

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.common.LogoutException
import app.common.Resource
import org.greenrobot.eventbus.EventBus
import app.event.RefreshEvent
import com.bumptech.glide.Glide
import com.torravia.cammark.R
import com.torravia.cammark.network.entity.TeamUserInfo
import com.torravia.cammark.team.TeamIntroActivity
import com.torravia.cammark.team.pay.TeamPayActivity
import java.text.SimpleDateFormat
import java.util.Date

class TeamUserInfoCollector(private val activity: TeamPayActivity) :
    suspend (Resource<TeamUserInfo>) -> Unit {
    override suspend fun invoke(data: Resource<TeamUserInfo>) {
        if (data is Resource.Success) {
            // A success with null data leaves the header as it was.
            data.data?.run {
                val userInfo = this.userInfo
                activity.binding.nicknameView.text = userInfo?.teamNickname
                // With no user info the status is cleared; otherwise teamVipExpireTime chooses the
                // text: -1 and 0 each map to a fixed string, and any other value is read as epoch
                // milliseconds and shown as a date.
                activity.binding.vipStatusView.text = if (userInfo == null) {
                    null
                } else {
                    if (userInfo.teamVipExpireTime == -1L) {
                        activity.getString(R.string.pzsjdk_app_a_j_t)
                    } else if (userInfo.teamVipExpireTime == 0L) {
                        activity.getString(R.string.pzsjdk_app_n_j_t)
                    } else {
                        // SimpleDateFormat uses the device's default locale and time zone, so the
                        // same timestamp can show a different day on devices in other zones.
                        val vipExpireDate =
                            SimpleDateFormat("yyyy/MM/dd").format(Date(userInfo.teamVipExpireTime))
                        val message = SpannableString(
                            activity.getString(R.string.pzsjdk_app_t_v_t, vipExpireDate)
                        ).apply {
                            // Colors from the first occurrence of the date to the end of the
                            // message; the formatted string must contain the date text, since
                            // indexOf would otherwise return -1.
                            val start = this.indexOf(vipExpireDate)
                            val end = this.length
                            setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        activity,
                                        app.ui.R.color.color_36b0ff
                                    )
                                ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        message
                    }
                }
                // When the avatar URL is null, the default avatar placeholder is what stays
                // visible.
                Glide.with(activity).load(userInfo?.avatar)
                    .placeholder(R.drawable.ic_default_avatar).into(activity.binding.avatarImage)
                // The join button is shown only when the user has no team info.
                activity.binding.joinTeamBtn.visibility =
                    if (this.teamInfo == null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        } else if (data is Resource.Failure && data.error is LogoutException) {
            // Only a LogoutException failure is handled; other failures are ignored.
            activity.startActivity(Intent(activity, TeamIntroActivity::class.java))
            EventBus.getDefault().post(RefreshEvent())
        }
    }
}
