/*
 * Writes CustomWatermarkTemplate rows with INSERT OR REPLACE, binding id, type, part, name and
 * updateTime in that order, with part stored as Gson JSON.
 */
package app.watermark.repository

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.common.GsonHolder
import app.watermark.model.CustomWatermarkTemplate
import com.torravia.cammark.db.AppDatabase

class WatermarkTemplateInsertAdapter(
  private val __db: WatermarkTemplateDatabase,
  db: AppDatabase
) : EntityInsertionAdapter<CustomWatermarkTemplate>(db) {
  /**
   * nullif(?, 0) turns an id of 0 into NULL, so such a template is not stored under key 0; a
   * nonzero id such as 7 replaces any existing row 7.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `custom_watermark_template` (`id`,`type`,`part`,`name`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?)"

  protected override fun bind(statement: SupportSQLiteStatement, entity: CustomWatermarkTemplate) {
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.type.toLong())
      __db.converters.javaClass
    val _tmp: String? = entity.part?.let {
      GsonHolder.gson.toJson(it)
    }

    if (_tmp == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, _tmp)
    }
    // A null name is bound as SQL NULL, the same way as a null part.
    val name = entity.name
    if (name == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, name)
    }
    statement.bindLong(5, entity.updateTime)
  }
}
