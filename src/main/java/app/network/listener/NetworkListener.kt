/*
 * Callbacks that NetworkMonitor fires when connectivity is gained or lost.
 */
package app.network.listener

interface NetworkListener {

    fun onNetworkAvailable()

    fun onNetworkLost();
}
