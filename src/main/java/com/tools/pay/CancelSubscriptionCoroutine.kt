/*
 * Cancels an auto-renew subscription for an AutoRenewFragment and reports the outcome in
 * PayActionHelper dialogs. cancel shows loading, cancels by agreement id or by pay channel, hides
 * loading, then picks a success, in-progress or failure dialog. Success and in-progress dialogs
 * reload renewal info when dismissed. Failure dialogs may open Alipay settings or, through
 * reflection, a Huawei subscription page.
 */
package com.tools.pay

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

object CancelSubscriptionCoroutine {
    /**
     * 注销这个订阅
     */
    suspend fun cancel(activity: FragmentActivity, fragment: AutoRenewFragment) {
        PaySdk.showLoading(activity)
        // A null, non-numeric or non-positive agreementId becomes 0 and falls back to cancelling
        // by pay channel; "42" cancels subscription 42, while "abc" cancels by channel.
        val result =
            (fragment.agreementId?.toLongOrNull() ?: 0L).let { agreementId ->
                if (agreementId > 0) PaySdk.cancelSubscribeBySubId(agreementId)
                else {
                    PaySdk.cancelSubscribe(fragment.payChannel)
                }
            }
        PaySdk.hideLoading(activity)
        // Both isSuccess and result must be true; a null result fails this and the next check, so
        // it ends in the failure branch.
        if (result?.message?.isSuccess == true && result?.result == true) {
            PayActionHelper(activity).setMessage(fragment.getString(R.string.pay_sdk_cancel_sub_suc))
                .setPositiveButton(fragment.getString(R.string.ok), null)
                .apply {
                    setOnDismissListener { dialog ->
                        onDialogDismissRefresh(fragment, dialog)
                    }
                }.show()
        } else if (null != result?.message?.messageInfo && result.message?.messageInfo == "H4041") {
            PayActionHelper(activity).setMessage(fragment.getString(R.string.pay_sdk_cancel_sub_doing))
                .setPositiveButton(fragment.getString(R.string.ok), null)
                .apply {
                    setOnDismissListener { dialog ->
                        onDialogDismissReload(fragment, dialog)
                    }
                }.show()
        } else {
            // payChannel 1 offers Alipay settings, 5 offers the Huawei subscription page, and any
            // other value gets a plain failure notice.
            when (fragment.payChannel) {
                1 -> {
                    PayActionHelper(activity).setMessage(fragment.getString(R.string.pay_sdk_cancel_alipay_sub_fail))
                        .setPositiveButton(fragment.getString(R.string.pay_sdk_open_alipay), ::openAlipaySettings)
                        .show()
                }

                5 -> {
                    PayActionHelper(activity).setMessage(fragment.getString(R.string.pay_sdk_cancel_huawei_sub_fail))
                        .setPositiveButton(fragment.getString(R.string.pay_sdk_open_huawei)) { view ->
                            openHuaweiSubscriptionPage(activity, view)
                        }
                        .show()
                }

                else -> {
                    PayActionHelper(activity).setMessage(fragment.getString(R.string.pay_sdk_cancel_sub_fail_toast))
                        .setPositiveButton(fragment.getString(R.string.ok), null)
                        .show()
                }
            }
        }
    }

    /**
     * 打开华为订阅页
     */
    fun openHuaweiSubscriptionPage(activity: FragmentActivity, view: View) {
        // Reflection lets this compile without the Huawei class; any lookup or call error is
        // caught and only printed.
        runCatching {
            Class.forName("com.tools.pay.platform.Huawei").let { clazz ->
                clazz.getField("INSTANCE").get(null).let { instance ->
                    clazz.getDeclaredMethod(
                        "openSubscriptionPage",
                        Activity::class.java,
                        String::class.java
                    ).invoke(instance, activity, null)
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Reloads only if the fragment still has a view, inside its lifecycleScope, so the work is
     * cancelled with the fragment.
     */
    private fun onDialogDismissRefresh(fragment: AutoRenewFragment, dialog: DialogInterface) {
        fragment.view?.let {
            // 刷新
            fragment.lifecycleScope.launch {
                loadAutoRenewInfo(fragment, it)
            }
        }
    }


    /**
     * 取消订阅处理中弹窗关闭时刷新
     */
    private fun onDialogDismissReload(fragment: AutoRenewFragment, dialog: DialogInterface) {
        fragment.view?.let {
            // 刷新
            fragment.lifecycleScope.launch {
                loadAutoRenewInfo(fragment, it)
            }
        }
    }

    /**
     * 打开支付宝设置
     */
    private fun openAlipaySettings(view: View) {
        PaySdk.openAlipaySettingPage()
    }
}
