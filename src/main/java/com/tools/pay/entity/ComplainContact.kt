package com.tools.pay.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Complaint contact details. Besides the default pair there are optional per-vendor phone and
 * email pairs, and any of them may be null.
 */
class ComplainContact {

    @b_2("contact")
    var contact: String? = null

    @b_2("contact_email")
    var contactEmail: String? = null

    @b_2("xm_contact")
    var xiaomiContact: String? = null

    @b_2("xm_contact_email")
    var xiaomiContactEmail: String? = null

    @b_2("hw_contact")
    var huaweiContact: String? = null

    @b_2("hw_contact_email")
    var huaweiContactEmail: String? = null

    @b_2("honor_contact")
    var honorContact: String? = null

    @b_2("honor_contact_email")
    var honorContactEmail: String? = null
}
