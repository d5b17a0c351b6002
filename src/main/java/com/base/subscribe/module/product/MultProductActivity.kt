/*
 * Hosts one product page in fragment_container and picks it when the activity is created. VIP
 * users get SubFeatureFragment, and everyone else gets MultProductFragment with an empty banner
 * list, a SubCallback and a pay-channel config. Both fragments receive the intent's "source"
 * extra, or an empty string when it is missing. Of the callback's methods, only paySuccess does
 * work, and it just logs; onLogin always returns false.
 */
package com.base.subscribe.module.product

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.base.subscribe.R
import com.base.subscribe.SubCallback
import com.base.subscribe.UserManager
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.product.adapter.ProductAdapter

import app.pay.ui.MultProductFragment

import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.CommonUtils
import app.subscribe.ui2.ConstraintRootBinding

class MultProductActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        CommonUtils.applyImmersiveBars(window)

        ConstraintRootBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

         // VIP status is checked once per creation, so a change while the page is open does not
         // swap the fragment until the activity is recreated.
         val fragment = if (UserManager.isVip()) {
            SubFeatureFragment.newInstance(intent.extras?.getString("source") ?: "")
        } else {

            MultProductFragment.newInstance(
                intent.extras?.getString("source") ?: "",
                bannerInfo = arrayListOf(),
                subCallback = object : SubCallback {

                    override fun onPageShow(source: String) {
                        // 页面显示时调用
                    }

                    override fun onSelectedProductItem(
                        source: String,
                        entity: ProductEntity?,
                        position: Int,
                        viewholder: ProductAdapter.BaseProductViewHolder
                    ) {
                        //选中商品
                    }

                    override fun clickProductItem(
                        source: String,
                        entity: ProductEntity?,
                        position: Int,
                        viewholder: ProductAdapter.BaseProductViewHolder
                    ) {
                        //点击商品
                    }

                    override fun clickPay(source: String, entity: ProductEntity?) {
                        //点击支付按钮
                    }

                    override fun payFailed(
                        source: String,
                        entity: ProductEntity?,
                        pageStyle: Int,
                        msg: String
                    ) {

                    }

                    override fun paySuccess(source: String, entity: ProductEntity?) {
                        AppLogger.log("MultProductActivity", "支付购买成功")
                    }

                    // Always returns false, whatever the value of withFragment.
                    override fun onLogin(withFragment: Boolean): Boolean = false

                    override fun loginSuccess(info: UserInfo?) {

                    }
                },
                payChanelConfig = PayChanelConfig(
                    supportPayChanelList = mutableListOf(0, 1)
                )
            )
        }
        // Replaces any fragment restored into fragment_container, so a recreation shows one page.
        fragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, it)
                .commit()
        }

    }

}
