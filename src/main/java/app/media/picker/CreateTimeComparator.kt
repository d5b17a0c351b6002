/*
 * Orders media items newest first, clamping the Long difference to -1..1 before toInt.
 */
package app.media.picker

class CreateTimeComparator : Comparator<MediaItem> {
    override fun compare(lhs: MediaItem, rhs: MediaItem): Int {
        return (rhs.createTime - lhs.createTime).coerceIn(-1, 1).toInt()
    }
}
