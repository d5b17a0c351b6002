package collage

import android.content.Context
import androidx.annotation.StringRes

/** The application context, set by AppSdkInitializer.init, for strings read outside any screen. */
object ResourceUtils {
    /**
     * Reading before init throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    @JvmStatic
    fun getString(@StringRes id: Int): String = appContext.getString(id)
}
