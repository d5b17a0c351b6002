package app.watermark.repository

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.watermark.model.CustomWatermarkTemplate

/**
 * 水印模板 DAO 接口
 * 
 * 提供用户自定义水印模板的数据库操作方法
 */
@Dao
interface WatermarkTemplateDao {

    /**
     * 获取所有模板
     * 
     * @return 模板列表
     */
    @Query("SELECT * FROM custom_watermark_template")
    suspend fun getAll(): List<CustomWatermarkTemplate>

    /**
     * 查询指定类型的模板列表（按 ID 降序）
     * 
     * @param type 水印类型
     * @return 模板列表
     */
    @Query("SELECT * FROM custom_watermark_template WHERE type = :type ORDER BY id DESC")
    suspend fun getByType(type: Int): List<CustomWatermarkTemplate>

    /**
     * 获取最近更新的模板（updateTime > 0）
     * 
     * @param limit 返回数量
     * @return 模板列表
     */
    @Query("SELECT * FROM custom_watermark_template where updateTime > 0 ORDER BY updateTime DESC LIMIT :limit")
    suspend fun getRecent(limit: Int): List<CustomWatermarkTemplate>

    /**
     * 删除模板
     * 
     * @param templates 要删除的模板列表
     */
    @Delete
    suspend fun delete(templates: List<CustomWatermarkTemplate>)

    /**
     * 插入模板
     * 
     * 使用 REPLACE 策略，如果已存在相同 id 的数据则替换
     * 
     * @param template 要保存的模板
     * @return 插入记录的 rowId
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(template: CustomWatermarkTemplate): Long

    /**
     * 查询指定类型和名称的模板
     * 
     * @param type 水印类型
     * @param name 模板名称
     * @return 模板列表（可能为空）
     */
    @Query("SELECT * FROM custom_watermark_template WHERE type = :type AND name = :name")
    suspend fun getByTypeAndName(type: Int, name: String): List<CustomWatermarkTemplate>

    /**
     * 统计指定类型的模板数量
     * 
     * @param type 水印类型
     * @return 模板数量
     */
    @Query("SELECT COUNT(*) FROM custom_watermark_template WHERE type = :type")
    suspend fun countByType(type: Int): Int
}
