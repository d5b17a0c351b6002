/*
 * Covers two fallbacks of ResultParser: a result string with no key-value pairs yields a fixed
 * status, memo and empty result, and matchGroup given a lone "(" yields "?".
 */
package app.util

import android.app.Activity
import android.app.Application
import com.alipay.sdk.app.PayTask
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResultParserTest {

    @Test
    fun unreadableResultAnswersUserCancelled() {
        // PayTask is built on an Activity, so a Robolectric activity is brought through setup
        // first.
        val task = PayTask(Robolectric.buildActivity(Activity::class.java).setup().get())
        val result = ResultParser.parseResult(task, "no key value pairs")
        // These are the fixed status and memo the parser is expected to answer when it finds
        // nothing to read.
        assertEquals("6001", result["resultStatus"])
        assertEquals("用户取消", result["memo"])
        assertEquals("", result["result"])
    }

    @Test
    fun missingPatternAnswersQuestionMark() {
        // A lone "(" is no valid regular expression, and the expected answer is "?" rather than an
        // exception.
        assertEquals("?", ResultParser.matchGroup("abc", "("))
    }
}
