package com.callaren.phonelogin.data

import com.google.gson.annotations.SerializedName

/** Body of the login server's SMS and login requests: the encrypted phone number and the code typed. */
class OneKeyLoginRequestBean : Bean {
    /**
     * The JSON keys are fixed here, so renaming the properties does not change the request.
     */
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

    @SerializedName("verifyCode")
    var verifyCode: String? = null
}
