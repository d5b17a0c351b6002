/*
 * Provides the Room database behind two watermark tables and hands out one DAO for each.
 * createOpenHelper gives Room a delegate that creates both tables and the master table on a new
 * file and records the identity hash. On each open, the delegate stores the database and starts
 * invalidation tracking, which watches the same two tables named in createInvalidationTracker.
 * clearAllTables empties both tables in one transaction, then checkpoints and compacts the file.
 */
package com.torravia.cammark.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.watermark.repository.LastUsedWatermarkDao
import app.watermark.repository.LastUsedWatermarkDatabase
import app.watermark.repository.WatermarkTemplateDao
import app.watermark.repository.WatermarkTemplateDatabase

/**
 * Room's implementation of [AppDatabase] (what Room's compiler generates; no annotation processor
 * runs in this build). Room.databaseBuilder finds it by this name.
 */
class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is created on its first request, and the same instance is returned afterwards.
   */
  private val watermarkDao by lazy { WatermarkTemplateDatabase(this) }
  private val itemDao by lazy { LastUsedWatermarkDatabase(this) }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Schema version 1; the identity hash is passed as both the expected and the legacy hash.
    val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `custom_watermark_template` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `part` TEXT NOT NULL, `name` TEXT NOT NULL, `updateTime` INTEGER NOT NULL)")
        // Keyed by type, so this table holds at most one row per type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `last_used_watermark_data` (`part` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`type`))")
        db.execSQL(RoomMasterTable.CREATE_QUERY)
        // Storing the hash lets a later open check that the file matches this schema.
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `custom_watermark_template`")
        db.execSQL("DROP TABLE IF EXISTS `last_used_watermark_data`")
      }

      override fun onCreate(db: SupportSQLiteDatabase) {}

      override fun onOpen(db: SupportSQLiteDatabase) {
        // The database is stored before the tracker is set up on it.
        mDatabase = db
        internalInitInvalidationTracker(db)
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }
    }, IDENTITY_HASH, IDENTITY_HASH)
    return config.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build())
  }

  override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, HashMap(), HashMap(), "custom_watermark_template", "last_used_watermark_data")

  override fun clearAllTables() {
    val db = openHelper.writableDatabase
    try {
      beginTransaction()
      db.execSQL("DELETE FROM `custom_watermark_template`")
      db.execSQL("DELETE FROM `last_used_watermark_data`")
      setTransactionSuccessful()
    } finally {
      // Ends the transaction even when a delete throws, and in that case both deletes are rolled
      // back.
      endTransaction()
      db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM is not allowed inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!db.inTransaction()) db.execSQL("VACUUM")
    }
  }

  override fun watermarkDao(): WatermarkTemplateDao = watermarkDao

  override fun itemDao(): LastUsedWatermarkDao = itemDao

  companion object {
    private const val IDENTITY_HASH = "c2f1e0a4b7d94a35a7f1d1a2e7c3b9f0"
  }
}
