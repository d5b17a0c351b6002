/*
 * Shows the subscription-management screen: a header with the signed-in user's name, avatar and
 * VIP status, above a two-page pager. The page content comes from two fragments. Users cannot
 * swipe between them, and a listener is attached to the radio group. Callers start the screen
 * through launch, which first stores a dialog theme in a companion field. Other code can then read
 * that theme by name.
 */
package com.base.subscribe.module.renewal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.base.subscribe.R
import com.base.subscribe.UserManager
import com.bumptech.glide.Glide
import renewal.RenewalCheckedListener
import app.renewal.AutoRenewalFragment
import app.renewal.OpenRecordFragment
import app.prefs.ConfigManager
import support.ActivityRenewalManagerBinding
import app.subscribe.ui2.CommonUtils
import app.subscribe.ui2.DateFormatUtil
import app.subscribe.ui2.PagerFragmentAdapter

//管理应用内订阅
class RenewalManagerActivity: AppCompatActivity() {

    @Keep
    companion object {
        /**
         * Static, so it outlives the launch call and is shared by every instance; each launch
         * overwrites it, so the most recent caller's theme wins.
         */
        var cancelRenewalDialogTheme = R.style.CancelRenewalDialog
        @JvmStatic
        fun launch(context: Context, theme: Int = R.style.CancelRenewalDialog) {
            cancelRenewalDialogTheme = theme
            ContextCompat.startActivity(context, Intent(context, RenewalManagerActivity::class.java), null)
        }

    }





    lateinit var mBinding: ActivityRenewalManagerBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityRenewalManagerBinding.inflate(layoutInflater)
        CommonUtils.setStatusBarStyle(window, false)
        // Swiping is disabled, so the page changes only when code sets it.
        mBinding.viewPager.isUserInputEnabled = false
        setContentView(mBinding.root)
        mBinding.back.setOnClickListener {
            finish()
        }
        mBinding.rgRenewalPage.setOnCheckedChangeListener(RenewalCheckedListener(this))
        // List order fixes the pager positions: index 0 is the auto-renewal page and index 1 the
        // record page.
        val fragmentList = ArrayList<Fragment>().apply {
            add(AutoRenewalFragment())
            add(OpenRecordFragment())
        }
        mBinding.viewPager.adapter = PagerFragmentAdapter(this, fragmentList)
        val sdk = ConfigManager.instance
        // If no user info is returned, this block is skipped and the name and avatar views keep
        // their layout defaults.
        CommonUtils.getDefaultInstance().getUserInfo()?.apply {
            val nick = nickName
            // A null, empty or whitespace-only nickname such as "  " shows the visitor string
            // instead.
            mBinding.tvPersonName.text = if (nick.isNullOrBlank()) {
                getString(R.string.string_visitor)
            } else {
                nick
            }
            // The same default icon is shown while loading and when loading fails.
            Glide.with(this@RenewalManagerActivity)
                .load(avatar)
                .placeholder(com.base.subscribe.R.drawable.icon_default_user)
                .error(com.base.subscribe.R.drawable.icon_default_user)
                .into(mBinding.ivPersonImg)
        }


        if (UserManager.isVip()) {
            mBinding.ivSubVipTag.visibility = View.VISIBLE
            val vipEnd = CommonUtils.getDefaultInstance()
                .prefs
                .getLong("key_vip_finish_at", 0)
            // -1 means lifetime VIP, and a positive value is formatted as a yyyy-MM-dd date. A
            // value of 0 or any other negative matches no branch, so the VIP tag shows while the
            // state text keeps its layout value.
            when {
                vipEnd == -1L -> {
                    mBinding.tvVipState.text = getString(R.string.str_vip_forever)
                }
                vipEnd > 0L -> {
                    mBinding.tvVipState.text =
                        getString(
                            R.string.str_vip_finish_time_info,
                            DateFormatUtil.formatDate("yyyy-MM-dd", vipEnd)
                        )
                }
            }
        } else {
            mBinding.ivSubVipTag.visibility = View.GONE
            mBinding.tvVipState.text = getString(R.string.str_no_vip)
        }


    }


}
