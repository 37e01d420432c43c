/*
 * Connection kinds: Wi-Fi, three mobile generations, no connection, or unrecognised.
 */
package app.network

/**
 * The kinds of connection NetworkMonitor tells apart.
 */
enum class NetworkType {
    NETWORK_WIFI,
    NETWORK_2G,
    NETWORK_3G,
    NETWORK_4G,
    NETWORK_NO,
    NETWORK_UNKNOWN
}
