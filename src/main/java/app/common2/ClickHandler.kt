/*
 * Click listener that handles three cases chosen by type, casting target and extra to the types
 * each case needs. A mismatched pair fails with a ClassCastException when the view is clicked.
 */
package app.common2

import android.view.View
import app.ui.dialog.BaseDialog
import app.watermark.edit.EditItem
import com.torravia.cammark.LauncherActivity
import com.torravia.cammark.team.TeamSetting
import data.prefs.AppPreferences
import kotlin.jvm.internal.Ref

class ClickHandler(val type: Int, val target: Any, val extra: Any) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val activity = target as LauncherActivity
                val dialog = extra as BaseDialog
                val instance = AppPreferences.getInstance(activity)
                if (instance != null) {
                    // Stores true under flagKey before startup is scheduled. If getInstance
                    // returns null, nothing is saved, but startup and dismissal still happen.
                    instance.putBoolean2(instance.flagKey, true)
                }
                activity.scheduleStartup()
                dialog.dismiss()
            }

            1 -> {
                val localSyn = target as Ref.BooleanRef
                val setting = extra as TeamSetting
                // Flips the shared flag (for example, false becomes true), mirrors it into
                // secondRadio and saves it under deviceIdKey.
                localSyn.element = !localSyn.element
                setting.binding.secondRadio.isChecked = localSyn.element
                val instance2 = AppPreferences.getInstance(setting)
                if (instance2 != null) {
                    instance2.putBoolean2(instance2.deviceIdKey, localSyn.element)
                }
            }

            else -> {
                val item = target as EditItem
                val openEditCallback = extra as Function1<EditItem, Unit>
                // Items without arrowShow ignore the click.
                if (item.arrowShow) {
                    openEditCallback(item)
                }
            }
        }
    }
}
