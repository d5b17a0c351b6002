/*
 * Holds one Gson, built by UriGsonProvider on first access.
 */
package app.common

object GsonHolder {

    val gson by lazy(UriGsonProvider)
}
