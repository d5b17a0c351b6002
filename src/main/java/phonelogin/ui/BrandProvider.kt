/*
 * Supplier that returns the device brand from Build.BRAND on each call.
 */
package phonelogin.ui

import android.os.Build

object BrandProvider : () -> Any? {
    override fun invoke(): Any? {
        return Build.BRAND
    }
}
