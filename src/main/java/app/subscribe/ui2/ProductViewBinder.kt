/*
 * Serves as a one-argument callback with two modes chosen by constructor. Built from a
 * Ref.ObjectRef, it stores each String it receives into that ref. Built from a
 * SingleProductFragment, it takes a loaded ProductEntity and binds the fragment's views,
 * dismissing loading first. A non-null value fills the pay button animation, the detail and tag
 * texts, and a protocol line with two clickable spans. A null value shows a NetErrorDialog
 * instead.
 */
package app.subscribe.ui2

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import anim.LottieTextDelegate
import com.base.subscribe.PaySdkManager
import com.base.subscribe.SubInitManager
import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity
import app.subscribe.dialogs.NetErrorDialog
import kotlin.jvm.internal.Ref
import app.pay.ui.CustomFontDelegate
import app.pay.ui.SingleProductFragment

class ProductViewBinder : Function1<Any?, Unit> {
    /**
     * 0 for the ref mode and 1 for the fragment mode; invoke treats any value other than 0 as the
     * fragment mode.
     */
    private val type: Int

    /**
     * Either the ref or the fragment, cast back in invoke according to type.
     */
    private val target: Any

    constructor(fragment: SingleProductFragment) {
        this.type = 1
        this.target = fragment
    }

    constructor(ref: Ref.ObjectRef<String>) {
        this.type = 0
        this.target = ref
    }

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val obj = value as String
                (target as Ref.ObjectRef<String?>).element = obj
            }

            else -> {
                val productEntity = value as ProductEntity?
                val fragment = target as SingleProductFragment
                fragment.dismissLoading()
                (productEntity != null).takeIf { it }?.let {
                    val fragmentSubNewProductBinding = fragment.viewBinding
                    val ivPayCheck = fragmentSubNewProductBinding?.ivPayCheck
                    ivPayCheck?.visibility =
                        (if (SubInitManager.subConfig.showPayCheck) View.VISIBLE else View.GONE)
                    val currentEntity = fragment.productEntity
                    val price = currentEntity?.sku
                    // Everything tied to the sku, including the timer tag request and the button
                    // animation, is skipped when the fragment's entity or its sku is null.
                    price?.let {
                        PaySdkManager.getTimerTag(it, PaySdkManager.PAGE_SINGLE, DownTimeStarter)
                        val subsStr = it.detail ?: ""
                        val btnText = currentEntity.external?.btnText ?: ""
                        val tagText = currentEntity.external?.btnTag ?: ""
                        fragmentSubNewProductBinding?.tvDetail?.text = subsStr
                        fragmentSubNewProductBinding?.lavPay?.setAnimation("lottie_sub_vip_blue_botton.json")
                        // A repeat count of -1 makes Lottie loop the animation without end.
                        fragmentSubNewProductBinding?.lavPay?.setRepeatCount(-1)
                        fragmentSubNewProductBinding?.lavPay?.setSpeed(1.4f)
                        fragmentSubNewProductBinding?.lavPay?.playAnimation()
                        fragmentSubNewProductBinding?.lavPay?.setFontAssetDelegate(CustomFontDelegate())
                        val textDelegate = LottieTextDelegate(fragmentSubNewProductBinding?.lavPay)
                        textDelegate.setText(btnText)
                        fragmentSubNewProductBinding?.lavPay?.setTextDelegate(textDelegate)
                        // The tag view is only ever made visible here, so with an empty tagText it
                        // keeps the visibility the layout gave it.
                        if (!TextUtils.isEmpty(tagText)) {
                            fragmentSubNewProductBinding?.tvTag?.visibility = View.VISIBLE
                            fragmentSubNewProductBinding?.tvTag?.text = tagText
                        }
                    }
                    val baseStr = fragment.getString(R.string.sub_member_service_protocol)
                    val authRenewStr = fragment.getString(R.string.sub_auto_renew_protocol)
                    // fragment.productEntity must be non-null at this point, since the !! throws
                    // otherwise.
                    val bean = StringBuilder().append(CommonUtils.centsToYuan(fragment.productEntity?.sku?.subscribePrice.toString()))
                        .append(fragment.getString(R.string.string_yuan)).append('/')
                        .append(fragment.productEntity!!.renewalPeriod).toString()
                    val baseMsg = fragment.getString(R.string.sub_vip_single_article_str, bean)
                    val baseSp = SpannableString(baseMsg)
                    // The formatted message must contain both protocol phrases, because indexOf
                    // returns -1 for a missing one and setSpan rejects a negative start.
                    val indexOf1 = baseMsg.indexOf(baseStr)
                    val indexOf2 = baseMsg.indexOf(authRenewStr)
                    val userListener = UserProtocolClickListener(fragment)
                    val userPrivacyListener = PayProtocolClick(fragment)
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a phrase out
                    // of its span.
                    baseSp.setSpan(userListener, indexOf1, (baseStr.length + indexOf1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    baseSp.setSpan(userPrivacyListener, indexOf2, (authRenewStr.length + indexOf2), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    fragment.context?.apply {
                        // A transparent highlight keeps a tapped link from getting a coloured
                        // background.
                        fragmentSubNewProductBinding?.tvProtocol?.highlightColor =
                            ContextCompat.getColor(this, R.color.transparent)
                    }
                    fragmentSubNewProductBinding?.tvProtocol?.text = baseSp
                    // LinkMovementMethod routes taps on the TextView to the clickable spans;
                    // without it the listeners never fire.
                    fragmentSubNewProductBinding?.tvProtocol?.movementMethod = LinkMovementMethod.getInstance()
                } ?: run {
                    fragment.dismissLoading()
                    // No dialog is shown when the fragment has no context.
                    fragment.context?.let {
                        val d = NetErrorDialog(it) {
                            fragment.dismissLoading()
                        }
                        d.show()
                    }
                }
            }
        }
    }
}
