/*
 * Checks getOrCreateKey: with false it returns the stored Base64 key, or creates one of 16 raw
 * bytes. With true it stores a new key, which later false calls return.
 */
package app.security

import android.app.Application
import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeyUtilTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun theStoredKeyIsKeptUntilRenewed() {
        val key = KeyUtil.getOrCreateKey(context, false)
        // NO_WRAP decoding must give 16 bytes, a 128-bit key.
        assertEquals(16, Base64.decode(key, Base64.NO_WRAP).size)
        assertEquals(key, KeyUtil.getOrCreateKey(context, false))

        val renewed = KeyUtil.getOrCreateKey(context, true)
        assertNotEquals(key, renewed)
        assertEquals(renewed, KeyUtil.getOrCreateKey(context, false))
    }
}
