/*
 * Puts one key/value pair into a map and reports it through Analytics, translating reportType 0 to
 * 2, 1 to 1 and any other value to 3.
 */
package app.common2

import lifecycle.Analytics
import analytics.ParamPair

object EventReporter : Function4<String, String, String, Int, Unit> {

    override fun invoke(key: String, params: String, value: String, reportType: Int) {
        val pair = ParamPair(params, value)
        val type = when (reportType) {
            0 -> 2
            1 -> 1
            else -> 3
        }
        Analytics.report(key, mapOf(pair.key to pair.value), type)
    }
}
