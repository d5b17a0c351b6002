/*
 * Once the sheet dialog is shown, sets its design_bottom_sheet view's background to transparent;
 * if that view is absent, nothing changes.
 */
package app.watermark.edit

import android.content.DialogInterface
import android.view.View
import com.mobile.auth.R

internal class SheetShowListener(private val sheet: WatermarkPickerSheet) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        sheet.dialog.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)
    }
}
