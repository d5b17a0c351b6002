package com.base.subscribe

import androidx.annotation.Keep
import androidx.annotation.StyleRes

import com.base.subscribe.bean.HonorInitConfig
import com.tools.pay.Env
import com.tools.pay.Production
import com.tools.pay.PushConfig

/**
 * 初始化配置类
 * 
 * @param versionCode 应用版本号
 * @param baseTk 基础token
 * @param env 运行环境，默认为Production
 * @param isDebug 是否为调试模式，默认为false
 * @param themeRes theme
 * @param flavor 渠道
 * @param isForceLoginPay 是否强制登录后支付，默认为true
 * @param pushConfig 推送配置
 * @param honorInitConfig 荣耀初始化配置
 */
@Keep
data class SubConfig(
    val baseTk: String,
    val versionCode: Int,
    val env: Env = Production,
    val isDebug: Boolean = false,
    @StyleRes val themeRes: Int = R.style.Subscribe,
    val flavor:String = "common",
    var isForceLoginPay:Boolean = true,
    val pushConfig: PushConfig? = null,
    val honorInitConfig: HonorInitConfig? = null,
    val showPayCheck: Boolean = true
   ) {

    /**
     * Lists every field except env, so env never appears in logged output; baseTk is printed in
     * full.
     */
    override fun toString(): String {
        // Line breaks between fields keep each value on its own line when the config is logged.
        return "SubConfig(baseTk='$baseTk',\n versionCode=$versionCode,\n isDebug=$isDebug,\n themeRes=$themeRes,\n flavor='$flavor',\n isForceLoginPay=$isForceLoginPay,\n pushConfig=$pushConfig \n honorInitConfig = $honorInitConfig   )"
    }
}
