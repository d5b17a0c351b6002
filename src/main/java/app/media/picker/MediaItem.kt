/*
 * A media entry with its identity, file and size data and a uri, plus a mutable display name.
 * Equality and hashing cover every constructor property and duration, but not displayName.
 */
package app.media.picker

import android.net.Uri

class MediaItem(
        val id: Long,
        val path: String?,
        val title: String?,
        val size: Long,
        val mimeType: String?,
        val createTime: Long,
        val width: Int,
        val height: Int,
        val uri: Uri?) {
    /**
     * displayName takes no part in equals or hashCode, so setting it leaves the item's equality
     * and hash unchanged.
     */
    var displayName: String? = null
    /**
     * duration is a val set to 0 with no other assignment, so it is 0 on every instance.
     */
    val duration: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaItem) return false

        if (id != other.id) return false
        if (path != other.path) return false
        if (title != other.title) return false
        if (size != other.size) return false
        if (mimeType != other.mimeType) return false
        if (createTime != other.createTime) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (duration != other.duration) return false
        return uri == other.uri
    }

    /**
     * Combines the fields with the multiplier 31, in the same set that equals compares; a null
     * field contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + createTime.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + duration.hashCode()
        result = 31 * result + (uri?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PickerInfo(id=$id, path=$path, title=$title, size=$size, mimeType=$mimeType, createTime=$createTime, width=$width, height=$height, duration=$duration, uri=$uri)"
    }
}
