/*
 * Shows the user's current auto-renewal subscription and lets them cancel it, while subclasses
 * supply the loading and confirm dialogs and the fetch result hooks. Each onResume runs fetchData,
 * which asks PaySdkManager for the subscription and then either fills the date, price and channel
 * views through parseData or resets them through showUnSubUI. The views are looked up in
 * onViewCreated, and until then every update to them is skipped. Clicking the manage view opens
 * the cancel dialog only when renewalStatus is 1. Confirming in that dialog calls cancelRenewal,
 * which runs the SDK call between showLoading and dismissLoading.
 */
package com.base.subscribe.base

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.watermark.task.CoroutineHolder
import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.CoroutineErrorHandler
import app.subscribe.ui2.CommonUtils
import app.subscribe.ui2.DateFormatUtil
import app.subscribe.ui2.setOnSafeClickListener
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.tools.pay.PaySdk
import com.tools.pay.entity.SubscribeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class SubBaseRenewalFragment : Fragment() {

    companion object {
        const val TAG: String = "SubBaseRenewalFragment"

        /**
         * Minimum time in milliseconds that a shown loading dialog stays up. For example, if
         * dismissLoading is called 400 ms after the dialog was shown, the dialog is dismissed 1100
         * ms later.
         */
        const val LOADING_DIALOG_SHOW_MIN_TIME = 1500L

        const val KEY_FRAGMENT_PHONE_NUM = "FragmentRenewalManagerPhoneNum"
    }

    /**
     * Main-thread handler that holds the delayed loadingRunnable, so both showLoading and
     * dismissLoading can cancel it.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Time of the last hidden-to-shown change, used by dismissLoading to work out how long the
     * dialog has been visible. It stays 0 until the dialog is first shown.
     */
    private var loadingShowTimestamp: Long = 0L

    /**
     * Builds the loading dialog lazily on the first run. If createLoadingDialog returns null,
     * nothing is shown and the next run tries again.
     */
    private val loadingRunnable: Runnable = Runnable {
        if(mLoadingDialog == null) {
            val dialog = createLoadingDialog()
            if (dialog != null) {
                mLoadingDialog = dialog
            }
        }
        mLoadingDialog?.let { dialog ->
            if (!dialog.isShowing) {
                dialog.show()
                loadingShowTimestamp = System.currentTimeMillis()
            }
        }
    }

    var mLoadingDialog: Dialog? = null

    var mCancelRenewalDialog: Dialog? = null

    /**
     * The value 1 means an active auto-renewal was found. Any other value makes the manage click
     * do nothing.
     */
    var renewalStatus: Int = 0

    var phoneNum: String = ""

    /**
     * Channel code from the last active subscription, or -1 until parseData sees one.
     */
    private var mCurrentSubPayChanel = -1

    /**
     * Agreement id sent to cancelSubscribeBySubId, or -1 if parseData never stored one.
     */
    private var mSubId : Long = -1

    var tvRenewalDate: TextView? = null
    var tvRenewalPrice: TextView? = null
    var tvPayChannel: TextView? = null
    var vManager: View? = null

    /**
     * Only renewalStatus 1 fills the views, and any other status resets them to the not-subscribed
     * state. The method returns early when detached, because requireContext and getString below
     * need a context.
     */
    private fun parseData(subInfo: SubscribeInfo) {
        AppLogger.d(TAG, "parseData 订阅状态:${subInfo.renewalStatus}")
        if (context == null) return
        if (subInfo.renewalStatus == 1) {
            // 订阅协议号
            subInfo.agreementId?.let {
                mSubId = it.toLong()
            }
            renewalStatus = 1
            subInfo.amount?.let {
                tvRenewalPrice?.text = CommonUtils.centsToYuan(it.toLong().toString())
            }
            subInfo.nextTime?.let {
                tvRenewalDate?.text =
                    DateFormatUtil.formatDate("yyyy.MM.dd HH:mm", it.toLong())
            }

            subInfo.payChannel?.let {
                mCurrentSubPayChanel = it
                tvPayChannel?.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                // Each known channel code maps to a label resource. Codes 1 and 18 share one
                // label, and any other code leaves the text empty.
                when {
                    mCurrentSubPayChanel == 0 -> {
                        tvPayChannel?.text = getString(R.string.we_chat_pay)
                    }

                    mCurrentSubPayChanel == 1 -> {
                        tvPayChannel?.text = getString(R.string.zhi_fu_bao_pay)
                    }

                    mCurrentSubPayChanel == 5 -> {
                        tvPayChannel?.text = getString(R.string.sub_pay_hua_wei)
                    }

                    mCurrentSubPayChanel == 7 -> {
                        tvPayChannel?.text = getString(R.string.sub_pay_honor)
                    }

                    mCurrentSubPayChanel == 18 -> {
                        tvPayChannel?.text = getString(R.string.zhi_fu_bao_pay)
                    }

                    else -> {
                        tvPayChannel?.text = ""
                    }
                }
            }

            (vManager as? TextView)?.setText(R.string.str_cancel_auto_renewal)
        } else {
            // 未订阅处理
            showUnSubUI()
        }
    }

    /**
     * Cancels a pending show first, so a call within 500 ms of showLoading shows nothing at all. A
     * dialog that is already visible is dismissed at once if it has been up for at least
     * LOADING_DIALOG_SHOW_MIN_TIME, and otherwise only after the remaining time.
     */
    fun dismissLoading() {
        mHandler.removeCallbacks(loadingRunnable)
        mLoadingDialog?.let { dialog ->
            if(dialog.isShowing) {
                val currentTime = System.currentTimeMillis()
                val elapsedTime = currentTime - loadingShowTimestamp
                if (elapsedTime < LOADING_DIALOG_SHOW_MIN_TIME) {
                    val timeToWait = LOADING_DIALOG_SHOW_MIN_TIME - elapsedTime

                    // 启动一个协程
                    CoroutineHolder.scope.launch(CoroutineErrorHandler() + Dispatchers.Main) {
                        // 等待剩余的时间
                        withContext(Dispatchers.IO) {
                            delay(timeToWait)
                        }
                        // 等待完成后，安全地隐藏对话框
                        dialog.dismiss()
                    }
                } else {
                    // 如果已经显示超过最小时间，则立即隐藏
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Delays display by 500 ms so that quick operations never flash the dialog. A repeated call
     * restarts the delay.
     */
    fun showLoading() {
        mHandler.removeCallbacks(loadingRunnable)
        mHandler.postDelayed(loadingRunnable, 500)
    }

    /**
     * The success or failure handling finishes before the loading and cancel dialogs are
     * dismissed. A null response counts as a failure and shows a toast.
     */
    fun cancelRenewal() {
        lifecycleScope.launch {
            showLoading()
            val response = PaySdk.cancelSubscribeBySubId(mSubId)
            val success = response?.message?.isSuccess == true
            if (success) {
                renewalStatus = 0
                (vManager as? TextView)?.setText(R.string.str_close)
                AppLogger.d(TAG, "cancelRenewal 结果:${response?.message}")
                showUnSubUI()
            } else {
                Toast.makeText(
                    context, getString(R.string.str_renewal_cancel_failed),
                    Toast.LENGTH_SHORT
                ).show()
            }
            dismissLoading()
            mCancelRenewalDialog?.dismiss()
        }
    }

    private fun showUnSubUI() {
        if (context == null) return
        renewalStatus = 0
        tvRenewalDate?.text = getString(R.string.str_no_auto_renewal)
        tvRenewalPrice?.text = getString(R.string.str_no_auto_renewal)
        tvPayChannel?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FF808080))
        tvPayChannel?.text = getString(R.string.str_no_auto_renewal)
        (vManager as? TextView)?.setText(getText(R.string.str_close))
    }

    /**
     * Runs on lifecycleScope, so the work stops when the fragment's lifecycle ends. On success the
     * subclass hook runs before the views are filled. On a null result the views are reset before
     * the failure hook runs.
     */
    fun fetchData() {
        lifecycleScope.launch {
            val subInfo = PaySdkManager.querySubscribeInfo()
            if (subInfo != null) {
                fetchDataSuccess()
                parseData(subInfo)
            } else {
                showUnSubUI()
                fetchDataFailed()
            }
        }
    }

    abstract fun fetchDataSuccess()

    abstract fun fetchDataFailed()

    abstract fun createLoadingDialog(): Dialog?

    abstract fun createCancelRenewalDialog(): SubBaseCancelRenewalDialog

    /**
     * Refreshing on every resume picks up subscription changes made while the screen was hidden.
     */
    override fun onResume() {
        super.onResume()
        fetchData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvRenewalDate = view.findViewById(R.id.renewal_date)
        tvRenewalPrice = view.findViewById(R.id.renewal_price)
        tvPayChannel = view.findViewById(R.id.renewal_pay_channel)
        vManager = view.findViewById<View>(R.id.renewal_cancel)
        vManager?.setOnSafeClickListener {
            // 如果没有订阅 直接返回
            if (renewalStatus != 1) return@setOnSafeClickListener
            // The cancel dialog is built once and then reused. Its confirm callback is wired to
            // cancelRenewal at creation time.
            if (mCancelRenewalDialog == null) {
                mCancelRenewalDialog = createCancelRenewalDialog().also { dialog ->
                    dialog.onClickCancelRenewal = {
                        AppLogger.d(TAG, "on Click Cancel Renewal")
                        cancelRenewal()
                    }
                }
            }
            // The isShowing check prevents a second show call while the dialog is already up.
            if (mCancelRenewalDialog?.isShowing == false) {
                mCancelRenewalDialog?.show()
            }
        }
    }
}
