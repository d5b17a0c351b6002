/*
 * Turns a raw result string of semicolon-separated key={value} segments into a map. If parsing
 * throws, a default status map is returned instead. Also offers a regex group extractor and a
 * class-name helper.
 */
package app.util

import app.report.ErrorLogger
import java.util.regex.Pattern
import logging.ResultLogger
import status.ResultStatusCodes
import com.alipay.sdk.app.PayTask

object ResultParser {

    /**
     * Returns capture group 2 of the first match. Returns "?" when nothing matches or anything
     * throws, such as a bad pattern or one with fewer than two groups; the error is logged.
     */
    fun matchGroup(input: String, pattern: String): String? {
        try {
            val p = Pattern.compile("" + pattern + "")
            val m = p.matcher(input)
            if (m.find()) {
                return m.group(2)
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }

        return ("?")
    }

    fun parseKeyValueMap(input: String): HashMap<String, String> {
        val kvMap = HashMap<String, String>()
        // 与 String.split 相同：去掉末尾的空串
        val s1 = Pattern.compile(";").split(input)
        for (s in s1) {
            // A segment without "={" makes indexOf return -1, so substring throws; parseResult
            // catches this.
            val key = s.substring(0, s.indexOf("={"))
            val prefix = key + ""
            val value = s.substring(s.indexOf(prefix) + prefix.length, s.lastIndexOf("}"))
            // Duplicate keys keep the last segment's value.
            kvMap[key] = value
        }
        return kvMap
    }

    fun parseResult(task: PayTask, rawResult: String): HashMap<String, String> {
        var resultMap = HashMap<String, String>().apply {
            val status = ResultStatusCodes.fromCode(6001)
            set("resultStatus", ResultStatusCodes.getStatus(status).toString())
            set("memo", ResultStatusCodes.getMemo(status))
        }
        resultMap["result"] = ""
        try {
            // On success the default map is replaced whole, so its keys remain only if the input
            // has them.
            resultMap = parseKeyValueMap(rawResult)
        } catch (e: Throwable) {
            // On failure the default map built above is returned unchanged.
            ResultLogger.logException(task, "", "FormatResultEx", e)
        }
        return resultMap
    }

    /**
     * Anonymous classes have an empty simpleName, so the outer class name is used:
     * "app.util.Foo$1" gives "Foo".
     */
    fun simpleClassName(obj: Any): String =
        if (obj.javaClass.isAnonymousClass) {
            obj.javaClass.name.substringBefore("$").substringAfterLast(".")
        } else {
            obj.javaClass.simpleName
        }
}
