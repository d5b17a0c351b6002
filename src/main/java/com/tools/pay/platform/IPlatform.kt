package com.tools.pay.platform

import android.content.Context
import com.tools.pay.LoginListener
import com.tools.pay.entity.Sku

/**
 * One pay channel: its number, sign-in through it and paying through it.
 */
interface IPlatform {
    fun getPayChannel(): Int

    /** Called once when the platform is registered from the manifest. */
    fun init(context: Context) {}

    /**
     * listener may be null, so an implementation must not rely on anyone waiting for the outcome.
     */
    fun login(request: LoginRequest, listener: LoginListener?)

    /**
     * Unlike login, the callback here is required.
     */
    fun pay(request: PayRequest, callback: PayCallback)

    /** Lets a channel fill in its own details of the listed products; the built-in ones need none. */
    fun configureSkus(isSubs: Boolean, skus: List<Sku>) {}
}
