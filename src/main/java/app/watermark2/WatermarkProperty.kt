/*
 * Holds one watermark field: its type, its display text, whether it is shown, a modified flag and
 * an optional Uri. Type, modified and uri are fixed when the object is built, while value and
 * shown can be reassigned later. It is parcelable, and writeToParcel and createFromParcel must use
 * the same field order. Two properties are equal when all five fields match.
 */
package app.watermark2

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class WatermarkProperty(
    val type: PropertyType,
    value: String,
    shown: Boolean = true,
    val modified: Boolean = false,
    val uri: Uri? = null,
) : Parcelable {

    var value = value

    var shown = shown

    companion object CREATOR : Parcelable.Creator<WatermarkProperty> {
        override fun createFromParcel(parcel: Parcel): WatermarkProperty {
            // Fields are read in the exact order writeToParcel writes them: type name, value,
            // shown, modified, uri. Each flag comes back true for any nonzero int.
            return WatermarkProperty(
                PropertyType.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable(WatermarkProperty::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<WatermarkProperty?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WatermarkProperty) return false
        return this.type == other.type
                && this.value == other.value
                && this.shown == other.shown
                && this.modified == other.modified
                && this.uri == other.uri
    }

    /**
     * Combines the same five fields that equals compares, so equal properties get equal hashes.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + (if (shown) 1 else 0)
        result = 31 * result + (if (modified) 1 else 0)
        result = 31 * result + (uri?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Property(type=${type}, value=${value}, isShow=${shown}, isModified=${modified}, uri=${uri})"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        type.writeToParcel(out, flags)
        out.writeString(this.value)
        out.writeInt(if (this.shown) 1 else 0)
        out.writeInt(if (this.modified) 1 else 0)
        out.writeParcelable(this.uri, flags)
    }
}
