package app.subscribe.ui2

/**
 * Base class whose instances are equal when they share a concrete class and the same creation
 * millisecond; the hash comes from that time.
 */
abstract class TimestampAction {
    val createdTime = System.currentTimeMillis()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TimestampAction
        return createdTime == other.createdTime
    }

    override fun hashCode(): Int = createdTime.hashCode()
}
