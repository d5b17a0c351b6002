package util

/** Log tag named after the logging object's class. */
object LogTag {
    /**
     * Simple name only, without package: same-named classes share a tag.
     */
    @JvmStatic
    fun of(owner: Any): String = owner.javaClass.simpleName
}
