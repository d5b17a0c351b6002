/*
 * Holds login setup values; only sdkKey has no default, so every caller must supply it.
 */
package login

data class LoginConfig(
    val applicationId: String = "",
    val versionCode: Int = 100001,
    val versionName: String = "",
    val channel: String = "",
    val sdkKey: String,
    val privacyUrl: String = "",
    val agreementUrl: String = "",
    val loginSecret: String = ""
)
