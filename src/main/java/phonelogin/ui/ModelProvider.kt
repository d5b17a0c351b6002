/*
 * Supplier that returns the device model from Build.MODEL on each call.
 */
package phonelogin.ui

import android.os.Build

object ModelProvider : () -> Any? {
    override fun invoke(): Any? {
        return Build.MODEL
    }
}
