package app.common2

import android.app.Application
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

/** The base of the app's Application class: it holds the app-wide component, made on first use. */
abstract class BaseApplication : Application(), GeneratedComponentManager<Any> {
    /**
     * Built on first call, once the application is attached, then kept for the process.
     */
    private val component by lazy { AppComponent(ApplicationContextModule(this)) }

    override fun generatedComponent(): Any = component
}
