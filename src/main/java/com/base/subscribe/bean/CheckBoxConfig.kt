package com.base.subscribe.bean

import android.view.View
import androidx.annotation.Keep

/**
 * CheckBox配置
 */
@Keep
data class CheckBoxConfig(
    /**
     * 点击支付时是否需要选中CheckBox，默认 true
     */
    val isNeedCheckOnPayButtonClick: Boolean = true,
    /**
     * 一次性商品是否显示CheckBox，默认 false
     */
    val isOnceSkuCheckBoxShow: Boolean = false,
    /**
     * CheckBox容器
     */
    val checkBoxList: List<View> = listOf()
)
