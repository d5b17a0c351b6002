/*
 * Push message record filled from JSON by Gson and passed between Android components as a
 * Parcelable or a Serializable; writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.tools.pay.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

//消息
class PushMessage() : Parcelable, Serializable {
    @SerializedName("id")
    var id: String = ""

    //标题
    @SerializedName("title")
    var title: String? = null

    //消息
    @SerializedName("msg")
    var msg: String? = null

    //消息类型
    @SerializedName("msgType")
    var msgType: String? = null

    //消息时间
    @SerializedName("noticeTime")
    var noticeTime: String? = null

    //是否已经读取
    @SerializedName("isRead")
    var read: Int = 0

    /**
     * Only a value of 1 means read; the default 0 or any other number counts as unread.
     */
    val isRead get() = read == 1

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(msg)
        parcel.writeString(msgType)
        parcel.writeString(noticeTime)
        parcel.writeInt(read)
    }

    /**
     * Android requires this creator to be named CREATOR to rebuild messages from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PushMessage> {
        override fun createFromParcel(parcel: Parcel): PushMessage {
            return PushMessage(parcel)
        }

        override fun newArray(size: Int): Array<PushMessage?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        // Fields are read back in the order writeToParcel wrote them; a null id becomes an empty
        // string because id is non-null.
        id = parcel.readString() ?: ""
        title = parcel.readString()
        msg = parcel.readString()
        msgType = parcel.readString()
        noticeTime = parcel.readString()
        read = parcel.readInt()
    }
}
