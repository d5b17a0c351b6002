/*
 * Process-wide slot for a ConnectivityManager; null until a caller assigns it.
 */
package app.common

import android.net.ConnectivityManager

object NetworkHolder {
    var connectivityManager: ConnectivityManager? = null
}
