/*
 * Callbacks a camera screen receives for lifecycle events, back presses and showing record-option
 * panels or sheets.
 */
package camera.ui

import com.torravia.cammark.home.ui.RecordOptionResetAction
import com.torravia.cammark.home.ui.RecordOptionResumeAction

interface CameraUiListener {

    fun onResume()

    fun onPause()

    fun onDestroyView()

    fun showPanel(signal: RecordOptionResetAction)

    fun showSheet(signal: RecordOptionResumeAction)

    fun onBack()
}
