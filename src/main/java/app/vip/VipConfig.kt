/*
 * Holds two shared, mutable lists that pair drawable and string resources. VIP feature entries
 * hold an icon and a label, and user good entries hold an icon, a name and a message. Both are
 * MutableList in a singleton, so a change made by any caller is seen by all others for the life of
 * the process.
 */
package app.vip

import com.common.pay.R
import com.common.pay.bean.UerGoodBean
import com.common.pay.bean.VipFeatureBean

object VipConfig {
    val vipFeatures = mutableListOf<VipFeatureBean>(
        VipFeatureBean(R.drawable.pzsjdk_ic_pay_vip_feature_2, R.string.pzsjdk_pay_str_vip_feature_2),
        VipFeatureBean(R.drawable.pzsjdk_ic_pay_vip_feature_3, R.string.pzsjdk_pay_str_vip_feature_3),
        VipFeatureBean(R.drawable.pzsjdk_ic_pay_vip_feature_4, R.string.pzsjdk_pay_str_vip_feature_4),
        VipFeatureBean(R.drawable.pzsjdk_ic_pay_vip_feature_5, R.string.pzsjdk_pay_str_vip_feature_5),
        VipFeatureBean(R.drawable.pzsjdk_ic_pay_vip_feature_6, R.string.pzsjdk_pay_str_vip_feature_6),
    )

    val userGoods = mutableListOf<UerGoodBean>(
        UerGoodBean(R.drawable.pzsjdk_ic_sub_user_good_2, R.string.pzsjdk_pay_str_user_good_name_2, R.string.pzsjdk_pay_str_user_good_msg_2),
        UerGoodBean(R.drawable.pzsjdk_ic_sub_user_good_3, R.string.pzsjdk_pay_str_user_good_name_3, R.string.pzsjdk_pay_str_user_good_msg_3),
        UerGoodBean(R.drawable.pzsjdk_ic_sub_user_good_4, R.string.pzsjdk_pay_str_user_good_name_4, R.string.pzsjdk_pay_str_user_good_msg_4),
    )
}
