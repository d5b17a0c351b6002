/*
 * Gson model of complaint contact details. It holds a plain contact and email pair plus three
 * prefixed pairs, each mapped from its own JSON key. Any absent field stays null.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

class ComplainContact {

    @SerializedName("contact")
    var contact: String? = null

    @SerializedName("contact_email")
    var contactEmail: String? = null

    @SerializedName("xm_contact")
    var xiaomiContact: String? = null

    @SerializedName("xm_contact_email")
    var xiaomiContactEmail: String? = null

    @SerializedName("hw_contact")
    var huaweiContact: String? = null

    @SerializedName("hw_contact_email")
    var huaweiContactEmail: String? = null

    @SerializedName("honor_contact")
    var honorContact: String? = null

    @SerializedName("honor_contact_email")
    var honorContactEmail: String? = null
}
