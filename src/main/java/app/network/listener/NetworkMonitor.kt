/*
 * Lazily created singleton that sorts the active connection into a NetworkType and tells every
 * registered listener whether the network is usable. Callers register listeners, then call
 * updateNetworkState with a Context whenever connectivity may have changed, because the monitor
 * does not watch for changes itself. Each call notifies all listeners, even when the state has not
 * changed since the last call.
 */
package app.network.listener

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import app.network.NetworkType

class NetworkMonitor {

    /**
     * Duplicates are allowed: a listener registered twice gets each callback twice, and one
     * unregister removes only one copy.
     */
    val listeners = mutableListOf<NetworkListener>()

    companion object {
        // Kotlin's lazy is synchronized by default, so only one instance is created even if first
        // accessed from several threads.
        private val lazyInstance = lazy { NetworkMonitor() }

        @JvmStatic
        fun getInstance(): NetworkMonitor = lazyInstance.value
    }

    fun registerNetworkListener(listener: NetworkListener) {
        listeners.add(listener)
    }

    fun unregisterNetworkListener(listener: NetworkListener) {
        listeners.remove(listener)
    }

    fun updateNetworkState(context: Context) {
        // Starts at NETWORK_NO, so a null or unavailable network ends up reported as lost.
        var netState = NetworkType.NETWORK_NO;
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetInfo = connectivityManager.getActiveNetworkInfo()
        if (activeNetInfo != null && activeNetInfo.isAvailable) {
            if (activeNetInfo.type == ConnectivityManager.TYPE_WIFI) {
                netState = NetworkType.NETWORK_WIFI;
            } else if (activeNetInfo.type == ConnectivityManager.TYPE_MOBILE) {
                // Subtypes not listed below fall through to the name check in else.
                when (activeNetInfo.subtype) {
                    //如果是2g类型
                    TelephonyManager.NETWORK_TYPE_GSM, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> netState = NetworkType.NETWORK_2G;

                    //如果是3g类型
                    TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> netState = NetworkType.NETWORK_3G;

                    //如果是4g类型
                    TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> netState = NetworkType.NETWORK_4G;

                    else -> {
                        val subtypeName = activeNetInfo.subtypeName;
                        // If subtypeName is null, these equals calls return false, so the result
                        // is NETWORK_UNKNOWN.
                        if (subtypeName.equals("TD-SCDMA", ignoreCase = true) || subtypeName.equals("WCDMA", ignoreCase = true) || subtypeName.equals("CDMA2000", ignoreCase = true)) {
                            netState = NetworkType.NETWORK_3G;
                        } else {
                            netState = NetworkType.NETWORK_UNKNOWN;
                        }
                    }
                }
            } else {
                // Any active type other than Wi-Fi or mobile, such as Ethernet, becomes
                // NETWORK_UNKNOWN.
                netState = NetworkType.NETWORK_UNKNOWN;
            }
        }
        when (netState) {
            NetworkType.NETWORK_WIFI, NetworkType.NETWORK_2G, NetworkType.NETWORK_3G, NetworkType.NETWORK_4G -> {
                for (listener in listeners) {
                    listener.onNetworkAvailable();
                }
            }
            // UNKNOWN counts as lost, so an unrecognized mobile subtype triggers onNetworkLost
            // even while a connection is up.
            NetworkType.NETWORK_NO, NetworkType.NETWORK_UNKNOWN -> {
                for (listener in listeners) {
                    listener.onNetworkLost();
                }
            }
        }
    }
}
