/*
 * Room entity keyed only by type, so it holds one row per watermark type with the parts last used
 * and when they were used. It does not override writeToParcel, so it inherits WatermarkRecord's
 * layout of type, part count, parts, then updateTime. Its creator reads in that same order.
 */
package app.watermark.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.watermark2.WatermarkInfo
import app.watermark2.WatermarkProperty

@Entity(tableName = "last_used_watermark_data")
data class LastUsedWatermarkData(
    override val part: List<WatermarkProperty>,
    override var updateTime: Long,
    @PrimaryKey
    override val type: Int
) : WatermarkRecord(part, updateTime, type)  {

    /**
     * Copies type and parts from the info and stamps them with the given time.
     */
    constructor(watermarkInfo: WatermarkInfo, updateTime: Long) :
        this(watermarkInfo.parts, updateTime, watermarkInfo.type)

    /**
     * Mixes type, then part, then updateTime with factor 31. These are the same three fields the
     * data-class equals compares, so equal records hash alike.
     */
    override fun hashCode(): Int =
        (type.hashCode() * 31 + part.hashCode()) * 31 + updateTime.hashCode()

    override fun toString() = "LastUsedWatermarkData(type=$type, part=$part, updateTime=$updateTime)"

    companion object CREATOR : Parcelable.Creator<LastUsedWatermarkData> {

        override fun createFromParcel(parcel: Parcel): LastUsedWatermarkData = with(parcel) {
            val type = readInt()
            val part: List<WatermarkProperty> = ArrayList<WatermarkProperty>().apply {
                repeat(readInt()) { add(WatermarkProperty.CREATOR.createFromParcel(this@with)) }
            }
            val updateTime = readLong()
            LastUsedWatermarkData(part, updateTime, type)
        }

        override fun newArray(size: Int): Array<LastUsedWatermarkData?> = arrayOfNulls(size)
    }
}
