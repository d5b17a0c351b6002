/*
 * Pay-success dialog whose view is inflated from the pzsjdk_dialog_pay_success layout. Inflation
 * does not attach the view to the container, so the fragment attaches it.
 */
package pay.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.subscribe.base.SubBasePaySuccessDialog
import com.common.pay.R

class PaySuccessDialog : SubBasePaySuccessDialog() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.pzsjdk_dialog_pay_success, container, false)
  }
}
