/*
 * Function object that produces a new ConfigManager on each invocation.
 */
package app.subscribe.ui2

import app.prefs.ConfigManager

/**
 * 负责 ConfigManager 实例的创建
 */
object ProviderFactory : () -> ConfigManager {
    override fun invoke(): ConfigManager = ConfigManager()
}
