/*
 * Each call creates and returns a new NetworkState instance.
 */
package phonelogin.ui

internal object DefaultHolderFactory : () -> NetworkState {
    override fun invoke(): NetworkState = NetworkState()
}
