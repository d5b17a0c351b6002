package com.tools.pay.entity

/**
 * The Alipay auth answer: resultStatus, and from its "result" text (key=value pairs joined by &)
 * the auth code and result code; [removeBrackets] strips the quotes around values.
 */
class AliAuthResult(raw: Map<String, String>, removeBrackets: Boolean) {
    val resultStatus: String = raw["resultStatus"] ?: ""

    /**
     * An absent "result" gives one empty pair mapped "" to ""; when a key repeats, the later pair
     * wins.
     */
    private val fields = (raw["result"] ?: "").split("&").associate {
        val value = it.substringAfter("=", "")
        it.substringBefore("=") to if (removeBrackets) value.trim('"') else value
    }

    val authCode: String? = fields["auth_code"]

    val resultCode: String = fields["result_code"] ?: ""

    override fun toString() = "AliAuthResult(resultStatus=$resultStatus, resultCode=$resultCode)"
}
