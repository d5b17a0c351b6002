/*
 * Process-wide agreement flag; null means it is not yet set, which differs from false.
 */
package app.common

object Settings2 {
    var agreed: Boolean? = null
}
