/*
 * Checks the coordinate line of CoordinateFormatter against the app's format_pos string, and its
 * upper-case MD5 helper.
 */
package app.util2

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The coordinate line of the watermarks and the request signature hash. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoordinateFormatterTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun hemisphereLettersCarryTheSign() {
        val south = CoordinateFormatter.formatCoordinates(context, -33.868, 151.209)
        val north = CoordinateFormatter.formatCoordinates(context, 39.9, -116.4)
        // The second argument comes first in the line: 151.209 rounds to "151.21" with E, and
        // -33.868 loses its sign to become "33.87" with S.
        assertEquals(context.getString(com.torravia.cammark.R.string.format_pos, "151.21", "E", "33.87", "S"), south)
        // Two decimals are kept even when they are zero: 39.9 becomes "39.90" N and -116.4 becomes
        // "116.40" W.
        assertEquals(context.getString(com.torravia.cammark.R.string.format_pos, "116.40", "W", "39.90", "N"), north)
    }

    @Test
    fun md5IsUpperCaseAndZeroPadded() {
        // The expected digest holds the bytes 00 and 04, which appear only if every byte is
        // written as two upper-case hex digits, 32 in all.
        assertEquals("D41D8CD98F00B204E9800998ECF8427E", CoordinateFormatter.md5Upper(""))
    }
}
