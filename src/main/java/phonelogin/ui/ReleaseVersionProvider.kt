/*
 * Returns Build.VERSION.RELEASE, the device's user-visible Android version string.
 */
package phonelogin.ui

import android.os.Build

object ReleaseVersionProvider {
     operator fun invoke() = Build.VERSION.RELEASE
}
