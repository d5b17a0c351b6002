/*
 * Hosts a multi-product subscription screen in a secure window and reports a show event tagged
 * with the launching source. When destroyed, it tells a static callback whether the user is now
 * VIP.
 */
package com.common.pay.ui

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import app.pay.ui2.HostActivity as BasePayActivity
import com.common.pay.R
import com.tools.pay.PaySdk
import pay.PayUtils2

class SubMultiProductsActivity : BasePayActivity() {
    var source="unknown"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        val view: View = layoutInflater.inflate(R.layout.pzsjdk_activity_sub_multi_productes_layout, null, false)
        val containerId = R.id.subMultiProductsContainer
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, containerId) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(containerId))
        }
        setContentView(view as ConstraintLayout)
       // Without this extra, the source stays "unknown".
       intent.getStringExtra("extra_source")?.run {
           source=this
       }
        PayUtils2.onPayResult?.invoke("pay_show","source",source,0)
    }

    companion object{
        var resultCallback: ((Boolean)->Unit)? = null

    }

    override fun onDestroy() {
        super.onDestroy()
        resultCallback?.invoke(PaySdk.isVip())
        // Cleared after one call, so each callback that is set fires at most once.
        resultCallback=null
    }
}
