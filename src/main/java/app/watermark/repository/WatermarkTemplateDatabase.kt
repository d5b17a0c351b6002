/*
 * Reads and writes the custom_watermark_template table through Room's runtime helpers. Row queries
 * go through load, which maps columns to CustomWatermarkTemplate, turns the part column from JSON
 * into a list and runs through read. read runs the query off the main thread with a cancellation
 * signal and always closes the cursor and releases the statement. Inserts and deletes run inside
 * write transactions.
 */
package app.watermark.repository

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.watermark.model.CustomWatermarkTemplate
import com.torravia.cammark.db.AppDatabase
import com.torravia.cammark.db.converter.WatermarkConverters
import java.util.concurrent.Callable

/**
 * Room's implementation of [WatermarkTemplateDao] (what Room's compiler generates; no annotation
 * processor runs in this build): custom_watermark_template rows, part kept as JSON.
 */
class WatermarkTemplateDatabase(private val __db: AppDatabase) : WatermarkTemplateDao {
  val converters = WatermarkConverters

  private val insertAdapter = WatermarkTemplateInsertAdapter(this, __db)

  /**
   * Deletes match on id only, and the other fields of the passed templates are not compared, so a
   * copy with the right id still removes the row.
   */
  private val deleteAdapter = object : EntityDeletionOrUpdateAdapter<CustomWatermarkTemplate>(__db) {
    override fun createQuery(): String = "DELETE FROM `custom_watermark_template` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: CustomWatermarkTemplate) {
      statement.bindLong(1, entity.id)
    }
  }

  override suspend fun getAll(): List<CustomWatermarkTemplate> =
      load(RoomSQLiteQuery.acquire("SELECT * FROM custom_watermark_template", 0))

  override suspend fun getByType(type: Int): List<CustomWatermarkTemplate> {
    // Highest id first; a type with no templates gives an empty list.
    val statement = RoomSQLiteQuery.acquire("SELECT * FROM custom_watermark_template WHERE type = ? ORDER BY id DESC", 1)
    statement.bindLong(1, type.toLong())
    return load(statement)
  }

  override suspend fun getRecent(limit: Int): List<CustomWatermarkTemplate> {
    // Only rows whose updateTime is above 0 are taken. For example, limit 3 returns at most the
    // three latest of them, newest first.
    val statement = RoomSQLiteQuery.acquire("SELECT * FROM custom_watermark_template where updateTime > 0 ORDER BY updateTime DESC LIMIT ?", 1)
    statement.bindLong(1, limit.toLong())
    return load(statement)
  }

  override suspend fun delete(templates: List<CustomWatermarkTemplate>) {
    CoroutinesRoom.execute(__db, true, Callable {
      // handleMultiple runs the delete once per template inside one transaction, so either all
      // rows go or none; an empty list deletes nothing.
      __db.runInTransaction { deleteAdapter.handleMultiple(templates) }
    })
  }

  override suspend fun insert(template: CustomWatermarkTemplate): Long =
      CoroutinesRoom.execute(__db, true, Callable {
        // Returns the id of the new row as the insert reports it.
        __db.runInTransaction<Long> { insertAdapter.insertAndReturnId(template) }
      })

  override suspend fun getByTypeAndName(type: Int, name: String): List<CustomWatermarkTemplate> {
    val statement = RoomSQLiteQuery.acquire("SELECT * FROM custom_watermark_template WHERE type = ? AND name = ?", 2)
    statement.bindLong(1, type.toLong())
    statement.bindString(2, name)
    return load(statement)
  }

  override suspend fun countByType(type: Int): Int {
    val statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM custom_watermark_template WHERE type = ?", 1)
    statement.bindLong(1, type.toLong())
    // COUNT(*) yields one row even for an unknown type, where the count is 0; the moveToFirst
    // check only guards an empty cursor.
    return read(statement) { cursor -> if (cursor.moveToFirst()) cursor.getInt(0) else 0 }
  }

  private suspend fun load(statement: RoomSQLiteQuery): List<CustomWatermarkTemplate> = read(statement) { cursor ->
    val id = getColumnIndexOrThrow(cursor, "id")
    val type = getColumnIndexOrThrow(cursor, "type")
    val part = getColumnIndexOrThrow(cursor, "part")
    val name = getColumnIndexOrThrow(cursor, "name")
    val updateTime = getColumnIndexOrThrow(cursor, "updateTime")
    val result = ArrayList<CustomWatermarkTemplate>(cursor.count)
    while (cursor.moveToNext()) {
      result.add(CustomWatermarkTemplate(
          cursor.getLong(id),
          cursor.getInt(type),
          WatermarkConverters.fromJsonList(cursor.getString(part)),
          cursor.getString(name),
          cursor.getLong(updateTime)))
    }
    result
  }

  private suspend fun <R> read(statement: RoomSQLiteQuery, map: (Cursor) -> R): R {
    val signal = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, signal, Callable {
      val cursor = query(__db, statement, false, null)
      try {
        // The mapper runs while the cursor is open; what it returns must not hold on to the
        // cursor, because finally closes it.
        map(cursor)
      } finally {
        cursor.close()
        statement.release()
      }
    })
  }
}
