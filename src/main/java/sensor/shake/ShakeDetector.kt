/*
 * Sensor listener that signals a shake when the change between two accepted readings, divided by
 * the elapsed time and scaled, reaches a fixed threshold. Readings that arrive less than 50 ms
 * after the last accepted one are dropped. The last values and timestamp persist between events,
 * so each speed is measured against the previous accepted reading.
 */
package sensor.shake

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/*
 * 自定义摇动检测类
 */
class ShakeDetector(private val context: Context) : SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var listener: ShakeListener? = null
    private var lastX: Float = 0f
    private var lastY: Float = 0f
    private var lastZ: Float = 0f
    private var lastTime: Long = 0
    private val shakeThreshold = 5000 // 摇动阈值
    private val minInterval = 50 // 最小时间间隔

    fun interface ShakeListener {
        fun onShake()
    }


    override fun onSensorChanged(event: SensorEvent) {
        val currentTime = System.currentTimeMillis()
        val timeInterval = currentTime - lastTime

        if (timeInterval < minInterval) {
            return
        }

        lastTime = currentTime
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]

        val deltaX = x - lastX
        val deltaY = y - lastY
        val deltaZ = z - lastZ

        lastX = x
        lastY = y
        lastZ = z

        // Example: a combined change of 30 over 50 ms gives 30 / 50 * 10000 = 6000, which
        // triggers. Over 100 ms the same change gives 3000, which does not.
        val speed =
            sqrt((deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ).toDouble()) / timeInterval * 10000

        if (speed >= shakeThreshold) {
            listener?.onShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
