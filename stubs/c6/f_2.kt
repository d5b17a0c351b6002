package c6

/**
 * Stand-in for the outside permission library (not served by the registry): the callback a
 * permission request reports to.
 */
interface f_2 {
    /** [allPermissions] were granted; [end] is true when every requested permission was. */
    fun a(allPermissions: ArrayList<String>, end: Boolean)

    /** [deniedList] were refused. */
    fun b(deniedList: List<String>)
}
