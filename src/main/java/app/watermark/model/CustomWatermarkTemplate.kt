package app.watermark.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.watermark2.WatermarkInfo
import app.watermark2.WatermarkProperty

@Entity(tableName = "custom_watermark_template")
data class CustomWatermarkTemplate(
    @PrimaryKey(autoGenerate = true)
    var id: Long,
    override val type: Int,
    override val part: List<WatermarkProperty>,
    var name: String, // 标签名
    override var updateTime: Long
) : WatermarkRecord(part, updateTime, type) {

    /** A new template, not stored yet (id 0) and not used yet (updateTime 0). */
    constructor(watermarkInfo: WatermarkInfo, name: String) :
        this(0, watermarkInfo.type, watermarkInfo.parts, name, 0)

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeInt(type)
        writeInt(part.size)
        part.forEach { it.writeToParcel(this, flags) }
        writeString(name)
        writeLong(updateTime)
        Unit
    }

    /**
     * Named CREATOR so that Parcelable lookup finds a static creator on this class rather than the
     * parent's, which would read a different layout.
     */
    companion object CREATOR : Parcelable.Creator<CustomWatermarkTemplate> {

        override fun createFromParcel(parcel: Parcel): CustomWatermarkTemplate = with(parcel) {
            val id = readLong()
            val type = readInt()
            val part: List<WatermarkProperty> = ArrayList<WatermarkProperty>().apply {
                repeat(readInt()) { add(WatermarkProperty.CREATOR.createFromParcel(this@with)) }
            }
            // name is non-null when written, so the read value is asserted non-null.
            val name = readString()!!
            val updateTime = readLong()
            CustomWatermarkTemplate(id, type, part, name, updateTime)
        }

        override fun newArray(size: Int): Array<CustomWatermarkTemplate?> = arrayOfNulls(size)
    }
}
