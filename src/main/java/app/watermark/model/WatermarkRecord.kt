/*
 * Parcelable base record that holds a watermark type, its list of parts and the time it was last
 * updated. Its properties are open so that Room entities can redeclare them. The parcel layout is
 * type, part count, each part, then updateTime, and the creator rebuilds a plain record from that
 * order.
 */
package app.watermark.model

import android.os.Parcel
import android.os.Parcelable
import app.watermark2.WatermarkInfo
import app.watermark2.WatermarkProperty

open class WatermarkRecord(
    open val part: List<WatermarkProperty>,
    open var updateTime: Long,
    open val type: Int,
) : Parcelable {

    final override fun describeContents() = 0

    /**
     * The with block ends in writeLong, so it evaluates to Unit as the override requires.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(type)
        writeInt(part.size)
        part.forEach { it.writeToParcel(this, flags) }
        writeLong(updateTime)
    }

    /**
     * updateTime is dropped; only type and parts go into the info.
     */
    fun toWatermarkInfo() = WatermarkInfo(
        type = type,
        part = part
    )

    companion object CREATOR : Parcelable.Creator<WatermarkRecord> {

        override fun createFromParcel(parcel: Parcel): WatermarkRecord = with(parcel) {
            val type = readInt()
            val part: List<WatermarkProperty> = ArrayList<WatermarkProperty>().apply {
                repeat(readInt()) { add(WatermarkProperty.CREATOR.createFromParcel(this@with)) }
            }
            val updateTime = readLong()
            WatermarkRecord(part, updateTime, type)
        }

        override fun newArray(size: Int): Array<WatermarkRecord?> = arrayOfNulls(size)
    }
}
