/*
 * Holds picker settings as mutable, process-wide state and starts MediaPickerActivity with them.
 * Callers set the fields, call launch, and can call reset to go back to the defaults. launch
 * copies both callbacks into static fields on MediaPickerActivity. It packs every other setting
 * into a Parcelable PickerParam sent as the "extra_picker_param" extra. PickerParam writes and
 * reads its fields in one fixed order, storing booleans as single bytes and the crop page class as
 * its name.
 */
package com.torravia.cammark.picker

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import base.BaseActivity
import com.torravia.cammark.home.HomeActivity
import app.media.picker.MediaItem

object PickerLauncher {

    var dataType: Int = -1 // 数据类型

    var minCount: Int = 1 // 最少选择
    var maxCount: Int = 1 // 最多选择

    var needCrop: Boolean = true // 是否需要裁剪
    var cropResultReturn: Boolean = true // 裁剪完成后是否需要返回

    /**
     * Gets the context, the current selection, the item just chosen and a flag. Returning true
     * keeps the picker open, because PickerSelectionHandler finishes only when the result is not
     * true.
     */
    var filterCallback: ((Context, List<MediaItem>, MediaItem?, Boolean) -> Boolean)? = null
    var finishCallback: (() -> Unit)? = null

    var singleSelect: Boolean = true // 单/多选
    /**
     * Activity opened for cropping. Only its name goes into the parcel, and Class.forName resolves
     * it again on read.
     */
    var cropPageCls: Class<*> = HomeActivity::class.java


    /**
     * Restores the same defaults as the no-arg PickerParam constructor. finishCallback is also
     * cleared here, so it does not carry over to the next launch.
     */
    fun reset() {
        dataType = -1
        minCount = 1
        maxCount = 1
        needCrop = true
        cropResultReturn = true
        filterCallback = null
        finishCallback = null
        singleSelect = true
        cropPageCls = HomeActivity::class.java
    }

    fun launch(context: BaseActivity) {

        // The callbacks go through static fields rather than the Intent, which carries only the
        // parcelled PickerParam.
        MediaPickerActivity.shouldFinishCallback = filterCallback
        MediaPickerActivity.onResumeCallback = finishCallback

        val intent = Intent(context, MediaPickerActivity::class.java)
        // multiSelect is always passed as false here. Only singleSelect carries the caller's
        // choice.
        val pickerParam = PickerParam(
            dataType,
            minCount,
            maxCount,
            needCrop,
            cropResultReturn,
            singleSelect,
            false,
            cropPageCls
        )
        intent.putExtra("extra_picker_param", pickerParam)

        context.startActivity(intent)
    }

    data class PickerParam(
        val dataType: Int,
        val minCount: Int,
        val maxCount: Int,
        val needCrop: Boolean,
        val cropResultReturn: Boolean,
        val singleSelect: Boolean,
        val multiSelect: Boolean,
        val cropPageCls: Class<*>
    ) : Parcelable {

        // 默认的PickerParam
        constructor() : this(-1, 1, 1, true, true, true, false, HomeActivity::class.java)

        /**
         * The order must match createFromParcel exactly: three ints, four bytes, then the class
         * name. For example, needCrop = true is written as byte 1 and read back as true because it
         * is nonzero.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(dataType)
            parcel.writeInt(minCount)
            parcel.writeInt(maxCount)
            parcel.writeByte(if (needCrop) 1.toByte() else 0.toByte())
            parcel.writeByte(if (cropResultReturn) 1.toByte() else 0.toByte())
            parcel.writeByte(if (singleSelect) 1.toByte() else 0.toByte())
            parcel.writeByte(if (multiSelect) 1.toByte() else 0.toByte())
            parcel.writeString(cropPageCls.name)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android's Parcelable contract requires this companion to be named CREATOR so the object
         * can be rebuilt from the Intent.
         */
        companion object CREATOR : Parcelable.Creator<PickerParam?> {
            override fun createFromParcel(parcel: Parcel): PickerParam {
                val dataType = parcel.readInt()
                val minCount = parcel.readInt()
                val maxCount = parcel.readInt()
                val needCrop = parcel.readByte() != 0.toByte()
                val cropResultReturn = parcel.readByte() != 0.toByte()
                val singleSelect = parcel.readByte() != 0.toByte()
                val multiSelect = parcel.readByte() != 0.toByte()
                // If no class has this name, Class.forName throws ClassNotFoundException when the
                // parcel is read.
                val clsName = parcel.readString()
                return PickerParam(
                    dataType,
                    minCount,
                    maxCount,
                    needCrop,
                    cropResultReturn,
                    singleSelect,
                    multiSelect,
                    Class.forName(clsName)
                )
            }

            override fun newArray(size: Int): Array<PickerParam?> {
                return arrayOfNulls(size)
            }
        }
    }


}
