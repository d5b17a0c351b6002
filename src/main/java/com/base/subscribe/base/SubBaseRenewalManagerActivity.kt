/*
 * Shows the locally stored user's avatar, name, VIP badge and expiry text above a ViewPager2 whose
 * pages a subclass supplies, with a button that opens a refund dialog. onCreate sets the subclass
 * layout, reads the phone number extra, then runs initView, setUserInfo and initViewPager in that
 * order. The last two read the view fields that initView assigns. Subclasses must supply the
 * layout and the FragmentStateAdapter, and may override the three open steps.
 */
package com.base.subscribe.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.base.subscribe.R
import com.base.subscribe.UserManager
import com.base.subscribe.base.dialog.SubRefundDialog
import com.bumptech.glide.Glide

import app.subscribe.ui2.DateFormatUtil
import app.subscribe.ui2.setOnSafeClickListener

/**
 * 续费管理
 */
abstract class SubBaseRenewalManagerActivity : AppCompatActivity() {

    var ivAvatar: View? = null
    var tvNickName: TextView? = null
    var ivSubBadge: View? = null
    var tvExpireDate: TextView? = null
    var mViewPager: ViewPager2? = null

    var actRenewalRefundBtn: View? = null

    /**
     * Filled from the KEY_PHONE_NUM extra in onCreate. It is empty when the intent has no such
     * extra.
     */
    var phoneNum = ""

    companion object {
        const val KEY_PHONE_NUM = "RenewalManagerPhoneNum"
    }

    /**
     * 创建FragmentAdapter
     */
    abstract fun createFragmentAdapter(): FragmentStateAdapter

    /**
     * 布局view
     */
    @LayoutRes
    abstract fun onBindingLayout(): Int

    open fun initView() {
        ivAvatar = findViewById(R.id.renewal_avatar)
        tvNickName = findViewById(R.id.renewal_nick_name)
        ivSubBadge = findViewById(R.id.renewal_vip_badge)
        tvExpireDate = findViewById(R.id.renewal_expire_date)
        mViewPager = findViewById(R.id.renewal_view_pager)
        actRenewalRefundBtn = findViewById(R.id.actRenewalRefundBtn)
        // The click reads phoneNum when it happens, so the value set in onCreate is the one passed
        // to the dialog.
        actRenewalRefundBtn?.let {
            it.setOnSafeClickListener {
                SubRefundDialog(it.context, phoneNum).show()
            }
        }
    }

    open fun initViewPager() {
        mViewPager?.let {
            it.adapter = createFragmentAdapter()
            // Always starts on the first page, whatever page was shown before.
            it.setCurrentItem(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(onBindingLayout())

        // Falls back to an empty string so phoneNum stays non-null.
        phoneNum = intent.getStringExtra(KEY_PHONE_NUM) ?: ""
        // initView must run first: setUserInfo and initViewPager only touch views through the
        // fields it assigns, and while those fields are null they do nothing.
        initView()
        setUserInfo()
        initViewPager()
    }

    open fun setUserInfo() {
        // The avatar is loaded only when renewal_avatar is an ImageView. Both the placeholder and
        // the error image are the default user icon.
        UserManager.getLocalUserInfo()?.let {
            (ivAvatar as? ImageView)?.let { avatar ->
                Glide.with(this).load(it.avatar).placeholder(R.drawable.icon_default_user).error(
                    R.drawable.icon_default_user
                ).into(avatar)
            }
            if (it.nickName.isNullOrBlank()) {
                // With no nickname, the name is the text_user string, an underscore and at most
                // the last six characters of the id. For example, id "1234567890" has length 10
                // and gives "<text_user>_567890". An id of six or fewer characters is used whole.
                if (it.id.length > 6) {
                    tvNickName?.text = String.format(
                        "%s_%s",
                        getString(R.string.text_user),
                        it.id.substring(it.id.length - 6)
                    )
                } else {
                    tvNickName?.text = String.format("%s_%s", getString(R.string.text_user), it.id)
                }

            } else {
                tvNickName?.text = it.nickName
            }
            ivSubBadge?.visibility = if (it.isVip) View.VISIBLE else View.GONE
            // Non-VIP users get the not-yet-VIP text. Forever VIPs get the forever text. Other
            // VIPs get the expiry timestamp, formatted with the pattern from
            // str_expire_date_format.
            tvExpireDate?.text = if (it.isVip) {
                if (it.isForeverVip) {
                    getString(R.string.str_vip_forever)
                } else {
                    getString(
                        R.string.str_vip_finish_time_info, DateFormatUtil.formatDate(
                            getString(R.string.str_expire_date_format),
                            it.vipExpireTimeTimestamp
                        )
                    )
                }
            } else {
                getString(
                    R.string.string_not_yet_vip
                )
            }
        } ?: run {
            // When no local user is stored, the badge and expiry text are hidden and the avatar is
            // left as the layout set it.
            tvNickName?.text = getString(R.string.str_not_login)
            ivSubBadge?.visibility = View.GONE
            tvExpireDate?.visibility = View.GONE
        }
    }
}
