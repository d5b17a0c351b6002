/*
 * Function object that returns a new NetworkMonitor on every call.
 */
package app.subscribe.ui2

/**
 * 负责 NetworkMonitor 实例的创建
 */
object ItemFactory : () -> NetworkMonitor {
    override fun invoke(): NetworkMonitor = NetworkMonitor()
}
