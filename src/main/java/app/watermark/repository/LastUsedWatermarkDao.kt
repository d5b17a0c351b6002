package app.watermark.repository

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.watermark.model.LastUsedWatermarkData

/**
 * 最近使用的水印 DAO 接口
 * 
 * 提供最近使用水印数据的数据库操作方法
 */
@Dao
interface LastUsedWatermarkDao {

    /**
     * 获取所有最近使用的水印
     * 
     * @return 所有最近使用的水印列表
     */
    @Query("SELECT * FROM last_used_watermark_data ORDER BY updateTime DESC")
    suspend fun getAll(): List<LastUsedWatermarkData>

    /**
     * 根据水印类型查询最近使用的水印
     * 
     * @param type 水印类型
     * @return 最近使用的水印数据，如果不存在则返回 null
     */
    @Query("SELECT * FROM last_used_watermark_data WHERE type = :type")
    suspend fun getByType(type: Int): LastUsedWatermarkData?

    /**
     * 获取最近更新的水印
     * 
     * @param limit 返回数量
     * @return 水印列表
     */
    @Query("SELECT * FROM last_used_watermark_data ORDER BY updateTime DESC LIMIT :limit")
    suspend fun getRecent(limit: Int): List<LastUsedWatermarkData>

    /**
     * 保存最近使用的水印
     * 
     * 使用 REPLACE 策略，如果存在冲突的数据则替换
     * 
     * @param data 要保存的水印数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(data: LastUsedWatermarkData)
}
