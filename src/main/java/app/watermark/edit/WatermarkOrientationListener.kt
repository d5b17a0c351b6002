/*
 * Turns sensor angles into one of three watermark orientations for the show-area view. For a new
 * orientation, each branch sets the view's orientation, turns on continuousRedraw, calls
 * updateWatermarkOrientation, invalidates the view, notifies the listener and stores the rotation
 * in degrees.
 */
package app.watermark.edit

import android.content.Context
import android.view.OrientationEventListener
import com.torravia.cammark.watermark.ui.WaterMarkShowAreaView

internal class WatermarkOrientationListener(
    context: Context, private val view: WaterMarkShowAreaView
) : OrientationEventListener(context) {
    override fun onOrientationChanged(orientation: Int) {
        // Angles are dropped until the view is ready.
        if (!view.ready) return
        // Bands are inclusive: 80–100 is LANDSCAPE_RIGHT (90°), 260–280 is LANDSCAPE_LEFT (270°),
        // within 10° of 0 is PORTRAIT; other angles, including ORIENTATION_UNKNOWN (-1), change
        // nothing.
        if (orientation in 80..100) {
            if (view.orientation == Orientation.LANDSCAPE_RIGHT) return
            view.orientation = Orientation.LANDSCAPE_RIGHT
            view.continuousRedraw = true
            view.updateWatermarkOrientation()
            view.invalidate()
            // In each branch degrees is written after the listener runs, so the listener still
            // reads the previous angle.
            view.orientationChangedListener?.invoke(Orientation.LANDSCAPE_RIGHT)
            view.degrees = 90f
        } else if (orientation in 260..280) {
            if (view.orientation == Orientation.LANDSCAPE_LEFT) return
            view.orientation = Orientation.LANDSCAPE_LEFT
            view.continuousRedraw = true
            view.updateWatermarkOrientation()
            view.invalidate()
            view.orientationChangedListener?.invoke(Orientation.LANDSCAPE_LEFT)
            view.degrees = 270f
        } else if (orientation in 350..360 || orientation in 0..10) {
            if (view.orientation == Orientation.PORTRAIT) return
            view.orientation = Orientation.PORTRAIT
            view.continuousRedraw = true
            view.updateWatermarkOrientation()
            view.invalidate()
            view.orientationChangedListener?.invoke(Orientation.PORTRAIT)
            view.degrees = 0f
        }
    }
}
