/*
 * Shows the subscription feature page. onCreateView inflates fragment_sub_feature and keeps its
 * binding in viewBinding. onViewCreated then reports that the page was shown and attaches
 * window-insets and click listeners, each of which is given this fragment or a view. onResume asks
 * UserManager for user info through a UserInfoBinder each time the fragment returns to the
 * foreground.
 */
package com.base.subscribe.module.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import com.base.subscribe.R
import com.base.subscribe.UserManager

import app.pay.ui.LoginClickListener
import app.pay.ui.MarkTabInsetsListener
import app.pay.ui.MemberNoticeClickListener
import app.pay.ui.SwitchClickListener

import lifecycle.Analytics
import lifecycle.SystemUtils

import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.SubFeatureBinding
import app.subscribe.ui2.UserInfoBinder

class SubFeatureFragment : Fragment() {

    /**
     * Set in onCreateView; onViewCreated reads it, so any use before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: SubFeatureBinding

    @Keep
    companion object {
        @JvmStatic
        fun newInstance(source: String = ""): SubFeatureFragment {
            return SubFeatureFragment().apply {
                // 此 Bundle 未设置为 arguments
                Bundle().apply {
                    putString("source", source)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("source")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_sub_feature, container, false)
        viewBinding = SubFeatureBinding.bind(view)
        return viewBinding.root

    }

    override fun onResume() {
        super.onResume()
        UserManager.fetchUserInfo(UserInfoBinder(this))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 上报支付页展示
        AppLogger.info("XhReport", "event = pay_show")
        // The log line above runs in every process, but the analytics event is only tracked when
        // the current process is the main process.
        if (SystemUtils.isMainProcess(Analytics.context, Analytics.getProcessName())) {
            Analytics.track("pay_show", null, false)
        }
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.viewStatus, MarkTabInsetsListener(viewBinding.viewStatus))
        viewBinding.back.setOnClickListener(SwitchClickListener(0, this))
        viewBinding.userInfoArea.setOnClickListener(LoginClickListener(this, 0))
        viewBinding.tvVipInstructions.setOnClickListener(MemberNoticeClickListener(this, 0))
    }



}
