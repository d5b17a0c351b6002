package app.subscribe.dialogs

import app.subscribe.ui2.AppLogger
import com.base.subscribe.PaySdkManager
import com.base.subscribe.dialog.BaseSubDialog
import com.tools.pay.PaySdk

/**
 * Loads the retention SKU list into the dialog; calls [onSuccess] once the list is stored,
 * otherwise falls back to [onFailure].
 */
suspend fun querySkuList(
    dialog: BaseSubDialog,
    onFailure: (() -> Unit)?,
    onSuccess: (() -> Unit)?,
) {
    // Any exception from the query or logging ends in onFailure, so callers get exactly one of the
    // two callbacks.
    runCatching {
        AppLogger.d("BaseSubDialog", "挽留商品网络请求")
        val skuLists = PaySdk.querySkus(
            dialog.getSceneKey(),
            PaySdkManager.isNeedQueryThirdSku(dialog.payChanelConfig().supportPayChanelList)
        )
        AppLogger.d("BaseSubDialog", "netList = $skuLists")
        skuLists
    }.onSuccess { skuLists ->
        skuLists?.let {
            dialog.exitSkuList.clear()
            dialog.exitSkuList.addAll(it)
            onSuccess?.invoke()
        } ?: onFailure?.invoke()
    }.onFailure {
        onFailure?.invoke()
    }
}
