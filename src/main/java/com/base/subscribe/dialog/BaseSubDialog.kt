/*
 * Base dialog fragment for subscription offers that appears only when a retention product can be
 * resolved from exitSkuList for the subclass's scene key and pay channel config. A pay tap goes
 * through startPay, which checks the network, reports an event and notifies callback. It then
 * either parks the product in pendingProduct and pendingChannel and starts login, or hands the
 * product to doPay for the payment SDK. Payment results come back through callback objects that
 * hold this dialog and forward to its callback. The login launcher follows the view lifecycle: it
 * is registered in onCreateView and unregistered in onDestroyView.
 */
package com.base.subscribe.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.activity.ComponentDialog
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import app.subscribe.dialogs.LoginResultCallback
import app.subscribe.dialogs.querySkuList
import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.CommonUtils
import app.subscribe.ui2.SkuPurchaseCallback
import com.base.subscribe.R
import com.base.subscribe.SubInitManager
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.manager.SkuDataHolder
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku
import kotlinx.coroutines.launch
import lifecycle.Analytics
import lifecycle.SystemUtils

abstract class BaseSubDialog : DialogFragment() {

    /**
     * Every shown use goes through ?., so with a null callback the events are silently dropped.
     */
    var callback: SubDialogCallback? = null
    /**
     * Recomputed by findExitProduct on every show call; null keeps the dialog from being shown.
     */
    var exitProduct: ProductEntity? = null
    /**
     * Product and channel kept by startPay when a login is required, instead of paying
     * immediately.
     */
    var pendingProduct: ProductEntity? = null
    var pendingChannel: Int = 0
    /**
     * Candidate SKUs for the retention product; when empty, findExitProduct yields null without
     * querying SkuDataHolder.
     */
    val exitSkuList = ArrayList<Sku>()

    var loginLauncher: ActivityResultLauncher<Intent>? = null

    abstract fun getSceneKey(): String
    abstract fun payChanelConfig(): PayChanelConfig


    @Keep
    interface SubDialogCallback {
        // 点击关闭
        fun clickClose()

        // 支付点击
        fun clickPay(productEntity: ProductEntity?)

        // 登录点击
        fun onLogin(): Boolean

        // 支付成功
        fun paySuccess(productEntity: ProductEntity)

        // 支付失败
        fun payFailed(productEntity: ProductEntity, code: Int, msg: String)

        // 登录成功
        fun loginSuccess(userBean: UserInfo)

        // 关闭弹窗回调
        fun onDismiss()
    }

    /**
     * Resolves the SKU for the chosen channel and starts the SDK purchase with success and failure
     * callbacks that carry the channel and product. Nothing happens if the product has no SKU for
     * that channel or the fragment has no activity.
     */
    fun doPay(productEntity: ProductEntity, selectChannel: Int) {
        val paySku = productEntity.getPaySku(selectChannel)
        paySku?.let { currentSku ->
            val activity = activity ?: return
            PaySdk.pay(activity, currentSku, null, null,
                SkuPurchaseCallback(selectChannel, productEntity, this),
                PayFailureCallback(selectChannel, productEntity, this)
            )
        }
    }

    /**
     * When offline, a toast is shown and the method stops before any event or callback. clickPay
     * fires even for a null product, which then ends here.
     */
    fun startPay(productEntity: ProductEntity?, selectChannel: Int) {
        if (!CommonUtils.getNetworkMonitor().connected) {
            Toast.makeText(context, R.string.string_network_error, Toast.LENGTH_SHORT).show()
            return
        }
        reportEvent("pay_click")
        callback?.clickPay(productEntity)
        if (productEntity == null) return
        // Forced login with no logged-in user defers the purchase. Login starts only if onLogin
        // returns false; with a null callback the check is null == false, which is false, so only
        // the pending fields are set.
        if (SubInitManager.isForceLoginPay && SubInitManager.initListener?.isLogin() != true) {
            pendingProduct = productEntity
            pendingChannel = selectChannel
            if (callback?.onLogin() == false) {
                context?.let {
                    val intent = Intent(it, ALiLoginActivity::class.java)
                    loginLauncher?.launch(intent)
                }
            }
            return
        }
        doPay(productEntity, selectChannel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("source")
    }

    /**
     * Title-less, undimmed, centered dialog with immersive bars; each call reports pay_show.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AppLogger.debug(TAG, "onCreateDialog")
        val dialog = ComponentDialog(requireContext(), R.style.DialogFragment)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.apply {
            setDimAmount(0f)
            setGravity(Gravity.CENTER)
            CommonUtils.applyImmersiveBars(this)
        }
        reportEvent("pay_show")
        return dialog
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        loginLauncher?.unregister()
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A fresh launcher for each view; LoginResultCallback receives the login activity result
        // together with this dialog.
        loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LoginResultCallback(this))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Recomputes exitProduct on each call from the scene key, the SKU list and the channel config,
     * and stores it for the show guards.
     */
    fun findExitProduct(): ProductEntity? {
        exitProduct = if (exitSkuList.isEmpty()) null else SkuDataHolder.findExitDialogSku(getSceneKey(), exitSkuList, payChanelConfig())
        AppLogger.log(TAG, "挽留商品exitProduct:$exitProduct")
        return exitProduct
    }

    /**
     * All show variants are final and gate on findExitProduct, so without a retention product the
     * fragment is never added.
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        findExitProduct()
        if (exitProduct != null) {
            super.show(manager, tag)
        }
    }

    final override fun showNow(manager: FragmentManager, tag: String?) {
        findExitProduct()
        if (exitProduct != null) {
            super.showNow(manager, tag)
        }
    }

    /**
     * Returns -1 in place of a back stack id when nothing is shown.
     */
    final override fun show(transaction: FragmentTransaction, tag: String?): Int {
        findExitProduct()
        return if (exitProduct != null) {
            super.show(transaction, tag)
        } else {
            -1
        }
    }

    /**
     * Always logs; sends analytics only from the main process.
     */
    private fun reportEvent(key: String) {
        AppLogger.info("XhReport", "event = $key")
        if (SystemUtils.isMainProcess(Analytics.context, Analytics.getProcessName())) {
            Analytics.report(key, null, false)
        }
    }

    companion object {
        private const val TAG = "BaseSubDialog"

        /**
         * Runs querySkuList in the given dialog's lifecycle scope, so the coroutine is cancelled
         * when that dialog's lifecycle is destroyed.
         */
        fun launchVipExitDetainment(vipExitDetainmentDialog: VipExitDetainmentDialog) {
            vipExitDetainmentDialog.lifecycleScope.launch { querySkuList(vipExitDetainmentDialog, null, null) }
        }
    }
}
