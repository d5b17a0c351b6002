/*
 * Finds templates with this type and name and passes true to result if any exist; call from a
 * coroutine.
 */
package app.watermark.edit

import com.torravia.cammark.watermark.ui.WatermarkEditViewModel

class HasItemsCheck(
    val vm: WatermarkEditViewModel,
    val type: Int,
    val name: String,
    val result: (Boolean) -> Unit
) {

    suspend fun check() {
        val item = vm.templateDao.getByTypeAndName(type, name)
        result(item.isNotEmpty())
    }
}
