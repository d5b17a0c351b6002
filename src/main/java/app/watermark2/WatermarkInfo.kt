package app.watermark2

import android.os.Parcel
import android.os.Parcelable

data class WatermarkInfo(
    val type: Int,
    val part: List<WatermarkProperty>
): Parcelable {

    /** The same list as part, under the name most readers use. */
    val parts: List<WatermarkProperty> get() = part

    /**
     * Same template type and the same properties in order (type, value, visibility and image),
     * where Time values are left out: an edited time is read back to the minute, so it never
     * matches the stored milliseconds.
     */
    fun isSameData(other: WatermarkInfo): Boolean =
        type == other.type && part.size == other.part.size && part.zip(other.part).all { (a, b) ->
            a.type == b.type && a.shown == b.shown && a.uri == b.uri &&
                (a.type == PropertyType.Time || a.value == b.value)
        }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WatermarkInfo> = WatermarkInfoCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The field order written here, type, count, then each property, must match
        // createFromParcel exactly, because Parcel values carry no field names.
        out.writeInt(type)
        out.writeInt(part.size)
        part.forEach { it.writeToParcel(out, flags) }
    }

    class WatermarkInfoCreator: Parcelable.Creator<WatermarkInfo> {
        override fun createFromParcel(parcel: Parcel): WatermarkInfo {
            val type = parcel.readInt()
            val size = parcel.readInt()
            // The count read back sizes the list, and then exactly that many properties are read;
            // a negative count leaves the list empty.
            val list = ArrayList<WatermarkProperty>(size)
            repeat(size) {
                list.add(WatermarkProperty.CREATOR.createFromParcel(parcel))
            }
            return WatermarkInfo(type, list)
        }

        override fun newArray(size: Int): Array<WatermarkInfo?> = arrayOfNulls(size)

    }
}
