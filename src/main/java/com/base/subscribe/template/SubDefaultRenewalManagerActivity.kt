/*
 * Hosts the renewal manager screen as a two-page ViewPager2 with swiping turned off, so the radio
 * group is how pages change. The auto-renewal button shows page 0, the renewal fragment built with
 * the inherited phoneNum. The open-record button shows page 1, the payment fragment. Each switch
 * also swaps which top image is visible. launch starts the screen with the phone number in an
 * intent extra.
 */
package com.base.subscribe.template

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.base.subscribe.R
import com.base.subscribe.base.SubBaseRenewalManagerActivity

import app.subscribe.ui2.setOnSafeClickListener as click
import app.subscribe.ui2.CommonUtils.setStatusBarStyle

open class SubDefaultRenewalManagerActivity : SubBaseRenewalManagerActivity() {

    var rgRenewalPage: RadioGroup? = null
    var ivRenewalTopLeft: ImageView? = null
    var ivRenewalTopRight: ImageView? = null

    override fun onBindingLayout(): Int {
        return R.layout.template_activity_sub_renewal_manager
    }

    override fun initView() {
        setStatusBarStyle(window, false)
        super.initView()
        rgRenewalPage = findViewById(R.id.rgRenewalPage)
        ivRenewalTopLeft = findViewById(R.id.ivRenewalTopLeft)
        ivRenewalTopRight = findViewById(R.id.ivRenewalTopRight)
        // The back view closes the activity through the imported click helper.
        findViewById<View>(R.id.back).click {
            finish()
        }
        // The page indices here must match the adapter positions. Ids other than the two buttons
        // change nothing, and passing false jumps to the page without a scroll animation.
        rgRenewalPage?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbAutoRenewal -> {
                    ivRenewalTopLeft?.visibility = View.VISIBLE
                    ivRenewalTopRight?.visibility = View.GONE
                    mViewPager?.setCurrentItem(0, false)
                }

                R.id.rbOpenRecord -> {
                    ivRenewalTopLeft?.visibility = View.GONE
                    ivRenewalTopRight?.visibility = View.VISIBLE
                    mViewPager?.setCurrentItem(1, false)
                }
            }
        }

    }

    override fun initViewPager() {
        super.initViewPager()
        // Disables swiping so the visible page cannot drift away from the checked radio button.
        mViewPager?.isUserInputEnabled = false
    }

    override fun createFragmentAdapter(): FragmentStateAdapter {
        // phoneNum comes from the base activity and is fixed into the adapter, so every renewal
        // fragment it creates gets the same number.
        return DefaultFragmentAdapter(this, phoneNum)
    }

    class DefaultFragmentAdapter(
        activity: AppCompatActivity,
        val myPhoneNum: String
    ) :
        FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return 2
        }

        /**
         * Only position 0 gets the renewal fragment. Any other position, which with a count of 2
         * means 1, gets the payment fragment.
         */
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                SubDefaultRenewalFragment.newInstance(myPhoneNum)
            } else {
                SubDefaultPaymentFragment()
            }
        }

    }

    companion object {

        private const val TAG = "VersionTwoActivity"

        fun launch(context: Context, phoneNum: String) {
            ContextCompat.startActivity(context, Intent(context, SubDefaultRenewalManagerActivity::class.java).also {
                it.putExtra("RenewalManagerPhoneNum", phoneNum)
            }, null)
        }
    }
}
