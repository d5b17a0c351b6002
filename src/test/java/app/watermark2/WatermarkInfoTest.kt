/*
 * Checks WatermarkInfo.isSameData on pairs built by info that differ in one thing at a time: the
 * time value, the remark value, the remark's shown flag, or the first constructor argument.
 */
package app.watermark2

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** When a re-saved custom template counts as unchanged. */
class WatermarkInfoTest {
    /**
     * Every info built here has first argument 0 and two parts: a Time part and a Remark part
     * whose shown flag defaults to true.
     */
    private fun info(time: String, remark: String, shown: Boolean = true) = WatermarkInfo(
        0, listOf(WatermarkProperty(PropertyType.Time, time), WatermarkProperty(PropertyType.Remark, remark, shown))
    )

    @Test
    fun timeValuesAreIgnoredButOtherEditsCount() {
        // The time values differ by 12345 and still compare equal.
        assertTrue(info("1700000012345", "site A").isSameData(info("1700000000000", "site A")))
        assertFalse(info("1", "site A").isSameData(info("1", "site B")))
        // Hiding the remark counts as a change even though its text is the same.
        assertFalse(info("1", "site A").isSameData(info("1", "site A", shown = false)))
        // Same parts, but first argument 1 against 0, counts as changed.
        assertFalse(info("1", "site A").isSameData(WatermarkInfo(1, info("1", "site A").part)))
    }
}
