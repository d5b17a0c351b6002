/*
 * A Parcelable media folder holding a path, a uri, a name, a file count and a sort order. It is
 * rebuilt from a Parcel by reading the fields back in the same order that writeToParcel writes
 * them. Equality and hashing use only the path and the folder name.
 */
package app.media.picker

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.util.Objects

class MediaFolder(path: String?, uri: Uri?, folderName: String?, folderFileCount: Int, folderOrder: Int) :
        Parcelable {

    /**
     * 路径
     */
    val path: String?

    /**
     * Uri
     */
    val uri: Uri?

    /**
     * 文件夹名称
     */
    val folderName: String?

    /**
     * 文件夹图片数量
     */
    var fileCount: Int

    /**
     * 文件夹排序
     */
    val order: Int

    /**
     * Reads path, uri, name, count and order in this exact order, which must match writeToParcel;
     * if the two orders differ, values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(parcel.readString(),
            parcel.readParcelable(Uri::class.java.classLoader),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt()
    )


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeParcelable(uri, flags)
        parcel.writeString(folderName)
        parcel.writeInt(fileCount)
        parcel.writeInt(order)
    }

    /**
     * Two folders with the same path and name are equal even when their uri, count or order
     * differ; hashCode hashes only the same two fields to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is MediaFolder) return false
        val folder = other
        return TextUtils.equals(path, folder.path) && TextUtils.equals(folderName, folder.folderName)
    }

    override fun hashCode(): Int {
        return Objects.hash(path, folderName)
    }

    override fun toString(): String {
        return "PickerFolder(path=$path, uri=$uri, folderName=$folderName, folderFileCount=$fileCount, folderOrder=$order)"
    }

    /**
     * Android finds the Parcelable creator through the static field named CREATOR, so this
     * companion must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<MediaFolder> {
        override fun createFromParcel(parcel: Parcel): MediaFolder {
            return MediaFolder(parcel)
        }

        override fun newArray(size: Int): Array<MediaFolder?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * fileCount is the only var, so it can be updated after construction; the other fields stay
     * fixed.
     */
    init {
        this.path = path
        this.uri = uri
        this.folderName = folderName
        fileCount = folderFileCount
        order = folderOrder
    }
}
