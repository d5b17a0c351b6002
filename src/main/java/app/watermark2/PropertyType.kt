/*
 * Lists the kinds of watermark fields, plus None. Each constant is written to and read from a
 * Parcel by its name, so it can travel inside WatermarkProperty parcels.
 */
package app.watermark2

import android.os.Parcel
import android.os.Parcelable

enum class PropertyType : Parcelable {

    Title,
    Time,
    Location,
    Coordinate,
    Remark,
    WorkArea,
    WorkContent,
    WorkManager,
    OfficeName,
    PeopleNumber,
    Altitude,
    BrandImage,
    ContactInformation,
    PhotoPerson,
    TestIc,
    ScreenWater,

    DeliveryPerson,
    Battery,
    IsCharging,

    None;

    companion object CREATOR : Parcelable.Creator<PropertyType> {
        override fun createFromParcel(parcel: Parcel): PropertyType {
            // Reads back the name that writeToParcel wrote. valueOf throws if no constant has that
            // name, and a null string fails at the !!.
            return PropertyType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PropertyType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
