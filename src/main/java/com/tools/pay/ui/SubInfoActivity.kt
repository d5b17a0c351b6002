/*
 * Shows the user's ID, avatar and VIP status above a two-tab pager for auto-renewal and the
 * subscription list. onCreate styles the status bar, inflates the layout and calls init, which
 * sets up the pager and then collects PaySdk.userFlow to refresh the header on every emission.
 * onResume asks PaySdk for the current user and swaps between the empty view and the tabs. The
 * showRecord flag is shared: it sets the adapter's page count and the tab strip's visibility.
 */
package com.tools.pay.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tools.pay.AutoRenewFragment
import com.tools.pay.PaySdk
import com.tools.pay.R
import com.tools.pay.SubRecordFragment

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 订阅信息主 Activity —— 顶部 ID / VIP 到期 + TabLayout 两 tab（自动续费 /
 * 订阅列表），tab 内内容由 ViewPager2 + FragmentStateAdapter 提供。
 *
 * SHOW_RECORD intent 扩展（默认 true）：
 *  - true：tab 显示，两个 tab 都可见
 *  - false：tab 隐藏，ViewPager 仅显示 index 0（自动续费视图）
 */
class SubInfoActivity : AppCompatActivity() {

  /**
   * Read once, lazily; a missing intent or extra both fall back to true, so only an explicit false
   * hides the record tab.
   */
  private val showRecord: Boolean by lazy {
    intent?.getBooleanExtra("SHOW_RECORD", true) ?: true
  }

  /**
   * The order must match createFragment, where index 0 is auto-renew and index 1 is the record
   * list, because the mediator labels tabs by position.
   */
  private val tabTitles: Array<String> by lazy {
    arrayOf(
      getString(R.string.pay_sdk_tab_auto_renew),
      getString(R.string.pay_sdk_sub_list)
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    window.statusBarColor = ContextCompat.getColor(this, R.color.pay_page_bg)
    window.decorView.apply {
      // OR keeps the flags already set and adds dark status-bar icons to suit the light page
      // colour.
      systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
    // Must come before init, which looks up views from this layout.
    setContentView(R.layout.pay_sdk_sub_info)
    init()
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so the empty state is checked again each time the page returns to the
    // foreground.
    lifecycleScope.launch {
      val user = PaySdk.queryUser()
      // 已登录但非 VIP 时显示空页面
      updateContentVisibility(user != null && user.isVip.not())
    }
  }

  private fun init() {
    findViewById<View>(R.id.back).setOnClickListener { onBackPressed() }

    setupViewPager()

    // 隐藏管理银行卡入口
    findViewById<TextView>(R.id.manage_bank)?.visibility = View.GONE

    val nameTv = findViewById<TextView>(R.id.name)
    val dateTv = findViewById<TextView>(R.id.date)
    val avatarIv = findViewById<ImageView>(R.id.avatar)
    val vipTagIv = findViewById<ImageView>(R.id.vip_badge)

    lifecycleScope.launch {
      // collectLatest cancels an unfinished block when a newer user value arrives; each run
      // rewrites the name, avatar, badge and date.
      PaySdk.userFlow.collectLatest {
        if (it != null) {
          // An empty bizId falls back to the user's id.
          nameTv.text = "ID：${it.bizId.takeIf { bizId -> bizId.isNotEmpty() } ?: it.id}"
        } else {
          nameTv.text = "游客"
        }

        val bridge = PaySdk.payConfig.uiBridge
        // 头像加载交给宿主的 uiBridge.loadAvatar
        bridge?.loadAvatar?.invoke(avatarIv)

        if (it?.isVip == true) {
          if (vipTagIv.visibility != View.VISIBLE) vipTagIv.visibility = View.VISIBLE

          // Compared with true, so a null isForeverVip is treated as a dated VIP.
          if (it.isForeverVip == true) {
            dateTv.text = getString(R.string.pay_sdk_whole_life_vip)
            dateTv.setTextColor(ColorStateList.valueOf(Color.parseColor("#FF6275")))
          } else {
            val tip = getString(R.string.pay_sdk_expire_date)
            val tv = SpannableString("$tip  ${it.expireTime}")
            // The span runs from tip.length to the end, so it colours the two spaces and the time:
            // with a 4-char tip and a 1-char time, the text is 7 chars and the span covers 4..7.
            tv.setSpan(
              ForegroundColorSpan(Color.parseColor("#FF6275")),
              tip.length,
              tv.length,
              Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            dateTv.text = tv
          }
        } else {
          if (vipTagIv.visibility != View.GONE) vipTagIv.visibility = View.GONE
          dateTv.setText(R.string.pay_sdk_not_vip)
        }
      }
    }
  }

  private fun setupViewPager() {
    val tabLayout = findViewById<TabLayout>(R.id.sub_tab_layout)
    val viewPager = findViewById<ViewPager2>(R.id.sub_view_pager)

    viewPager.adapter = object : FragmentStateAdapter(this) {
      // When showRecord is false the count is 1, so only AutoRenewFragment is ever created.
      override fun getItemCount(): Int = if (showRecord) tabTitles.size else 1
      override fun createFragment(position: Int): Fragment {
        return if (position == 0) AutoRenewFragment() else SubRecordFragment()
      }
    }

    // The mediator makes one tab per adapter item, and the count never exceeds tabTitles.size, so
    // the index stays in range.
    TabLayoutMediator(tabLayout, viewPager) { tab, position ->
      tab.text = tabTitles[position]
    }.attach()
  }

  companion object {
    fun start(context: Context, showSubRecord: Boolean = true) {
      context.startActivity(Intent(context, SubInfoActivity::class.java).apply {
        putExtra("SHOW_RECORD", showSubRecord)
        // A non-Activity context, such as the application, needs FLAG_ACTIVITY_NEW_TASK to start
        // an activity.
        if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      })
    }
  }

  /**
   * When hide is true, only the empty view shows; otherwise the pager shows and the tab strip
   * follows showRecord.
   */
  private fun updateContentVisibility(hide: Boolean) {
    val emptyView = findViewById<View>(R.id.empty)
    val tabLayout = findViewById<View>(R.id.sub_tab_layout)
    val viewPager = findViewById<View>(R.id.sub_view_pager)
    if (hide) {
      emptyView.visibility = View.VISIBLE
      tabLayout.visibility = View.GONE
      viewPager.visibility = View.GONE
    } else {
      emptyView.visibility = View.GONE
      if (showRecord) {
        tabLayout.visibility = View.VISIBLE
      } else {
        tabLayout.visibility = View.GONE
      }
      viewPager.visibility = View.VISIBLE
    }
  }

}
