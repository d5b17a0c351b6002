/*
 * Finds the Application behind any Context and asks Hilt's EntryPoints.get for the requested entry
 * point from it, so code outside injected classes can reach the dependency graph.
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import dagger.hilt.EntryPoints
import kotlin.jvm.JvmStatic

object EntryPointResolver {

    @JvmStatic
    fun <T> resolveEntryPoint(context: Context, entryPoint: Class<T>): T {
        val applicationContext = context.applicationContext
        val application = if (applicationContext is Application) {
            applicationContext
        } else {
            var current: Context? = applicationContext
            // Unwraps baseContext one layer at a time; reaching a non-wrapper before an
            // Application ends the search with IllegalStateException.
            do {
                if (current !is ContextWrapper) {
                    throw IllegalStateException("Could not find an Application in the given context: $applicationContext")
                }
                current = current.baseContext
            } while (current !is Application)
            current as Application
        }
        return EntryPoints.get(application, entryPoint)
    }
}
