/*
 * Fills a SubFeatureFragment's header from a UserInfo: the avatar through Glide, a display name,
 * the membership line, the VIP badge and the manage button. Login and VIP state are read from
 * UserManager, not from the UserInfo. A null UserInfo shows the visitor label and the non-member
 * text, and leaves the avatar and badge as they were. Each call rewrites these views, so it can
 * run again whenever the user info changes.
 */
package app.subscribe.ui2

import android.view.View
import com.base.subscribe.R
import com.base.subscribe.UserManager
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.product.SubFeatureFragment
import com.bumptech.glide.Glide

class UserInfoBinder(
    private val fragment: SubFeatureFragment
) : (UserInfo?) -> Unit {

    /**
     * 绑定用户头像、昵称与会员状态
     */
    override fun invoke(it: UserInfo?) {
        if (it != null) {
            // The avatar is skipped when the fragment has no context. The default avatar shows
            // while loading and when loading fails.
            fragment.context?.let { ctx ->
                Glide.with(ctx)
                    .load(it.avatar)
                    .placeholder(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar)
                    .into(fragment.viewBinding.ivAvatar)
            }
            val isLogin = UserManager.isLogin()
            if (isLogin) {
                if (it.nickName.isNullOrBlank()) {
                    fragment.viewBinding.tvUserName.setText(
                        fragment.getString(
                            R.string.string_no_nickname_str
                        )
                    )
                } else {
                    fragment.viewBinding.tvUserName.setText(it.nickName)
                }
            } else {
                // A guest sees the visitor label, an underscore and at most the first five
                // characters of name: "abcdefgh" becomes "abcde".
                if (it.name.isNullOrBlank()) {
                    fragment.viewBinding.tvUserName.setText(fragment.getString(R.string.string_visitor))
                } else {
                    val userName = if (it.name!!.length > 5)
                        it.name!!.substring(
                            0, 5
                        )
                    else
                        it.name

                    fragment.viewBinding.tvUserName.setText(
                        fragment.getString(
                            R.string.string_visitor
                        ) + "_" + userName
                    )
                }

            }

            val isValidMember = UserManager.isVip()
            if (isValidMember) {
                // -1 means a lifetime membership. Any other timestamp of zero or less leaves
                // tvVipDesc with its previous text.
                if (it.vipExpireTimeTimestamp == -1L) {
                    fragment.viewBinding.tvVipDesc.text =
                        fragment.getString(R.string.string_vip_forever)
                } else {
                    if (it.vipExpireTimeTimestamp > 0) {
                        val vipExpireDate = it.vipExpireTimeTimestamp
                        // Formats the expiry timestamp as year-month-day and puts it into the
                        // expiry string.
                        fragment.viewBinding.tvVipDesc.text = fragment.getString(
                            R.string.string_vip_expired, DateFormatUtil.formatDate(
                                "yyyy-MM-dd",
                                vipExpireDate
                            )
                        )
                    }
                }
                fragment.viewBinding.vipBadge.visibility = View.VISIBLE
            } else {
                fragment.viewBinding.vipBadge.visibility = View.GONE
                fragment.viewBinding.tvVipDesc.text =
                    fragment.getString(R.string.string_not_yet_vip)
            }
            // The manage button shows only for members whose membership is not lifetime.
            fragment.viewBinding.tvVipManager.visibility =
                if (UserManager.isVip() && !UserManager.isForeverVip()) View.VISIBLE else View.GONE
            fragment.viewBinding.tvVipManager.setOnClickListener(FragmentClickListener(0, fragment))
        } else {
            // With no user info, only the name, the membership line and the manage button are
            // reset.
            fragment.viewBinding.tvUserName.setText(fragment.getString(R.string.string_visitor))
            fragment.viewBinding.tvVipDesc.text = fragment.getString(R.string.string_not_yet_vip)
            fragment.viewBinding.tvVipManager.visibility = View.GONE
        }
    }
}
