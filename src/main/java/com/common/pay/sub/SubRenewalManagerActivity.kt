/*
 * Opens a renewal-management screen that reuses its base activity and supplies only the layout;
 * the launcher below starts it from any context.
 */
package com.common.pay.sub

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.base.subscribe.template.SubDefaultRenewalManagerActivity

class SubRenewalManagerActivity: SubDefaultRenewalManagerActivity() {
    companion object{
        const val INITIAL_INDEX = 0
    }

    override fun onBindingLayout(): Int {
        return com.common.pay.R.layout.pzsjdk_activity_sub_renewal_manager
    }

    object RenewalManagerLauncher {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SubRenewalManagerActivity::class.java)
            val phoneNum = context.getString(com.common.pay.R.string.str_service_phone)
            // The service phone number comes from string resources and travels as an intent extra
            // under this key.
            intent.putExtra("RenewalManagerPhoneNum", phoneNum)
            ContextCompat.startActivity(context, intent, null)
        }
    }
}
