/*
 * Turns a stored JSON string back into a list of watermark properties for Room, using the shared
 * Gson instance.
 */
package com.torravia.cammark.db.converter

import androidx.room.TypeConverter
import app.common.GsonHolder
import app.watermark2.WatermarkProperty
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object WatermarkConverters {

    @TypeConverter
    @JvmStatic
    fun fromJsonList(value: String): List<WatermarkProperty> {
        // The anonymous TypeToken subclass keeps the generic element type, which erasure would
        // otherwise remove.
        val type: Type = object : TypeToken<List<WatermarkProperty>>() {}.getType()
        // A null result from Gson becomes an empty list, so callers never receive null.
        return GsonHolder.gson.fromJson<List<WatermarkProperty>>(value, type) ?: emptyList()
    }
}
