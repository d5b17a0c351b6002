/*
 * Implements InitListener by forwarding only anti-fraud setup to the given AppSdkInitializer;
 * initOaId and onPromotionPlanLoaded are empty.
 */
package com.torravia.cammark

import com.base.subscribe.InitListener
import lifecycle.PromotionPlan

class InitPayListener(private val initializer: AppSdkInitializer) : InitListener {
    override fun initAntiFraud() {
        initializer.initAntiFraud()
    }

    override fun initOaId() {
    }

    override fun onPromotionPlanLoaded(plan: PromotionPlan) {
    }
}
