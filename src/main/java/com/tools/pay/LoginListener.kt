/*
 * A login callback that adds onSuccess, with a user that may be null, to PayCallback2.
 */
package com.tools.pay

import com.tools.pay.entity.User

interface LoginListener: PayCallback2 {
    /**
     * 调用登录接口的时候
     */
    override fun onStart()

    /**
     * 登录成功
     */
    fun onSuccess(user: User?)

    override fun onError(code: Int, msg: String, errorDetail: String)
}
