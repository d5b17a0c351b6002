package com.common.pay

/** Whether the auto-renewal box of the pay pages starts checked, or follows the server's setting. */
class AutoRenewalConfig(enableCheckXH: Boolean, checkAutoRenewal: Boolean) {
    /**
     * Both are fixed at construction and passed on as given.
     */
    val autoRenewalCheckedUseXH: Boolean = enableCheckXH
    val autoRenewalChecked: Boolean = checkAutoRenewal
}
