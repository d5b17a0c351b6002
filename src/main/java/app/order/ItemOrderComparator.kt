/*
 * Orders media folders ascending by their order field.
 */
package app.order

import java.util.Comparator
import app.media.picker.MediaFolder

internal class ItemOrderComparator : Comparator<MediaFolder> {
    override fun compare(lhs: MediaFolder, rhs: MediaFolder): Int =
        lhs.order.compareTo( rhs.order)
}
