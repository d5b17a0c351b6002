/*
 * Declares the Room database at schema version 1 with two tables, custom watermark templates and
 * last-used watermark data, and registers the watermark converters for their column types.
 */
package com.torravia.cammark.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.watermark.model.CustomWatermarkTemplate
import app.watermark.model.LastUsedWatermarkData
import app.watermark.repository.LastUsedWatermarkDao
import app.watermark.repository.WatermarkTemplateDao
import com.torravia.cammark.db.converter.WatermarkConverters

@Database(entities = [CustomWatermarkTemplate::class, LastUsedWatermarkData::class], version = 1, exportSchema = false)
@TypeConverters(WatermarkConverters::class)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Room generates this body; it returns the DAO for template rows.
     */
    abstract fun watermarkDao(): WatermarkTemplateDao

    /**
     * Returns the LastUsedWatermarkDao; Room generates the body.
     */
    abstract fun itemDao(): LastUsedWatermarkDao
}
