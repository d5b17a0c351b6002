/*
 * Click listener that opens the TeamSetting activity from the team activity with an explicit
 * intent that carries no extras; the clicked view is ignored.
 */
package app.team.manager

import com.torravia.cammark.team.TeamSetting
import com.torravia.cammark.team.mine.MyTeamActivity

// 团队设置点击监听器
internal class TeamSettingClickListener(private val activity: MyTeamActivity) :
    android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        // 跳转到团队设置页面
        activity.startActivity(android.content.Intent(activity, TeamSetting::class.java))
    }

}
