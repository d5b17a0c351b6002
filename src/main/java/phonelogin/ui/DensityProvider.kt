/*
 * Supplier that returns the system display density in dpi as a String.
 */
package phonelogin.ui

import android.content.res.Resources

object DensityProvider : () -> Any? {
    override fun invoke(): Any? {
        return Resources.getSystem().displayMetrics.densityDpi.toString()
    }
}
