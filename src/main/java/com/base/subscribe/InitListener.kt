/*
 * Callback contract the host app implements for startup and business events; only the first three
 * methods have no body, while the rest provide defaults.
 */
package com.base.subscribe

import androidx.annotation.Keep
import lifecycle.PromotionPlan

/**
 * 初始化/业务回调接口。
 */
@Keep
interface InitListener {

    /**
     * 促活方案加载成功
     */
    fun onPromotionPlanLoaded(promotionPlan: PromotionPlan)

    /**
     * 初始化OAID
     */
    fun initOaId()

    /**
     * 初始化反作弊
     */
    fun initAntiFraud()

    /**
     * The empty default body lets implementers skip overriding this callback.
     */
    @Keep
    fun onPaidUserIdentified() {

    }

    /**
     * 是否登录，默认使用 UserManager.isLogin()
     */
    @Keep
    fun isLogin(): Boolean = UserManager.isLogin()

    /**
     * 是否通过XH服务校验vip，默认 true
     */
    @Keep
    fun isCheckVipByXHService() = true
}
