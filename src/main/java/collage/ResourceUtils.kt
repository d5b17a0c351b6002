package collage

import android.content.Context

/**
 * Reads app resources without a caller context; appContext is set once when the SDKs start.
 */
object ResourceUtils {

    lateinit var appContext: Context

    @JvmStatic
    fun getString(resId: Int): String = appContext.getString(resId)
}
