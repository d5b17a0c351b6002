/*
 * Writes LastUsedWatermarkData rows with INSERT OR REPLACE, so a conflicting row is overwritten;
 * bind fills the three placeholders in column order type, part, updateTime.
 */
package app.watermark.repository

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.common.GsonHolder
import app.watermark.model.LastUsedWatermarkData
import com.torravia.cammark.db.AppDatabase

class LastUsedWatermarkInsertAdapter(
  private val __db: LastUsedWatermarkDatabase,
  db: AppDatabase
) : EntityInsertionAdapter<LastUsedWatermarkData>(db) {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `last_used_watermark_data` (`type`,`part`,`updateTime`) VALUES (?,?,?)"

  protected override fun bind(statement: SupportSQLiteStatement, entity: LastUsedWatermarkData) {
    statement.bindLong(1, entity.type.toLong())
      __db.converters.javaClass
    // part goes to the database as Gson JSON text; a null part is bound as SQL NULL instead.
    val _tmp: String? = entity.part?.let {
      GsonHolder.gson.toJson(it)
    }

    if (_tmp == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, _tmp)
    }
    statement.bindLong(3, entity.updateTime)
  }
}
