/*
 * Groups watermark templates under a category name and integer type.
 */
package app.watermark

import app.watermark.model.CustomWatermarkTemplate

data class CustomWatermarkCategory(
    val categoryName: String,
    val categoryType: Int,
    val templates: List<CustomWatermarkTemplate>
)
