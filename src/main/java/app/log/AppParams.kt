/*
 * Holds app identity parameters. Only signature is a constructor property, so the generated equals
 * compares signature alone; the other fields are fixed defaults, and hashCode is written by hand.
 */
package app.log

// 定义应用参数
data class AppParams (
    val signature: String
) {
    val pkg: String = ""
    val versionCode: Int = 100001
    val versionName: String = ""
    val phoneChannel: String = ""
    val remark: String = ""

    override fun hashCode(): Int {
        // Each later field multiplies the running value by 31 before adding, so changing the field
        // order changes the result.
        var result = pkg.hashCode()
        result = result * 31 + versionCode
        result = result * 31 + versionName.hashCode()
        result = result * 31 + phoneChannel.hashCode()
        result = result * 31 + signature.hashCode()
        result = result * 31 + remark.hashCode()
        return result
    }

    override fun toString(): String {
        return "Params(pkg=" + pkg + ", versionCode=" + versionCode + ", versionName=" + versionName +
                ", phoneChannel=" + phoneChannel + "" + signature + "" + remark + ")"
    }
}
