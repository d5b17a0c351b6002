/*
 * Handles the bank form's submitted JSON. An empty string dismisses the dialog and reports null.
 * Otherwise it parses a bind request, encodes the holder id and phone, and calls the card-binding
 * request on the main scope. It reports only a usable result.
 */
package com.tools.pay

import app.common.GsonHolder
import com.tools.pay.entity.KuaiQianBindReq
import com.tools.pay.entity.KuaiQianBindResult
import com.tools.pay.net.Request
import com.tools.pay.platform.KuaiQianPlatform
import com.tools.pay.utils.Logger
import com.tools.pay.utils.ToastUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class BankFormSubmitCallback(
  private val dialogRef: Ref.ObjectRef<BankDialog?>,
  private val onResult: (KuaiQianBindResult?) -> Unit
) : Function1<String, Unit> {
  override fun invoke(bankSubmitResult: String) {
    this.handleSubmitResult(bankSubmitResult)
  }

  fun handleSubmitResult(bankSubmitResult: String) {
    Logger.d("bank form submit result = $bankSubmitResult")

    // Empty input closes the dialog and reports null without sending any request.
    if (bankSubmitResult.isEmpty()) {
      dialogRef.element?.dismiss()
      onResult(null)
    } else {
      // Malformed JSON becomes null through runCatching instead of throwing, which leads to the
      // failure toast while the dialog stays open.
      val request = runCatching {
        GsonHolder.gson.fromJson(bankSubmitResult, KuaiQianBindReq::class.java)
      }.getOrNull()

      if (request == null) {
        ToastUtils.showToast(R.string.pay_sdk_bind_card_fail)
      } else {
        MainScope().launch {
          val result = Request.bindKuaiQianCard(
            request.bankId,
            request.cardHolderName,
            EncodeUtils.encode(request.cardHolderId),
            EncodeUtils.encode(request.phoneNo),
            request.cardType,
            KuaiQianPlatform.EMPTY
          )
          // A result counts only with a non-empty bind URL and sign; otherwise the dialog stays
          // open and onResult is never called.
          if (result == null || result.bindCardUrl.isNullOrEmpty() || result.sign.isEmpty()) {
            ToastUtils.showToast(R.string.pay_sdk_bind_card_fail)
          } else {
            dialogRef.element?.dismiss()
            onResult(result)
          }
        }
      }
    }
  }
}
