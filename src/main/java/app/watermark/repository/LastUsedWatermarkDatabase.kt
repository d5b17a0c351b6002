/*
 * Reads and writes the last_used_watermark_data table through Room's runtime helpers. Each query
 * goes through load, which runs off the main thread with a cancellation signal and maps each row
 * to LastUsedWatermarkData. It always closes the cursor and releases the pooled statement. insert
 * runs inside a write transaction.
 */
package app.watermark.repository

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import app.watermark.model.LastUsedWatermarkData
import com.torravia.cammark.db.AppDatabase
import com.torravia.cammark.db.converter.WatermarkConverters
import java.util.concurrent.Callable

/**
 * Room's implementation of [LastUsedWatermarkDao] (what Room's compiler generates; no annotation
 * processor runs in this build): one last_used_watermark_data row per watermark type.
 */
class LastUsedWatermarkDatabase(private val __db: AppDatabase) : LastUsedWatermarkDao {
  val converters = WatermarkConverters

  private val insertAdapter = LastUsedWatermarkInsertAdapter(this, __db)

  override suspend fun getAll(): List<LastUsedWatermarkData> =
      load(RoomSQLiteQuery.acquire("SELECT * FROM last_used_watermark_data ORDER BY updateTime DESC", 0))

  override suspend fun getByType(type: Int): LastUsedWatermarkData? {
    // The second argument is the number of ? placeholders the statement will bind.
    val statement = RoomSQLiteQuery.acquire("SELECT * FROM last_used_watermark_data WHERE type = ?", 1)
    statement.bindLong(1, type.toLong())
    // A type with no row gives null rather than an error.
    return load(statement).firstOrNull()
  }

  override suspend fun getRecent(limit: Int): List<LastUsedWatermarkData> {
    val statement = RoomSQLiteQuery.acquire("SELECT * FROM last_used_watermark_data ORDER BY updateTime DESC LIMIT ?", 1)
    statement.bindLong(1, limit.toLong())
    return load(statement)
  }

  override suspend fun insert(data: LastUsedWatermarkData) {
    CoroutinesRoom.execute(__db, true, Callable {
      __db.runInTransaction { insertAdapter.insert(data) }
    })
  }

  private suspend fun load(statement: RoomSQLiteQuery): List<LastUsedWatermarkData> {
    val signal = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, signal, Callable {
      val cursor = query(__db, statement, false, null)
      try {
        // Column indexes are looked up once by name, so the row mapping does not depend on column
        // order, and a missing column throws before any row is read.
        val part = getColumnIndexOrThrow(cursor, "part")
        val updateTime = getColumnIndexOrThrow(cursor, "updateTime")
        val type = getColumnIndexOrThrow(cursor, "type")
        val result = ArrayList<LastUsedWatermarkData>(cursor.count)
        while (cursor.moveToNext()) {
          result.add(LastUsedWatermarkData(
              WatermarkConverters.fromJsonList(cursor.getString(part)),
              cursor.getLong(updateTime),
              cursor.getInt(type)))
        }
        result
      } finally {
        cursor.close()
        // Released even when mapping throws, so the pooled query object goes back for reuse.
        statement.release()
      }
    })
  }
}
