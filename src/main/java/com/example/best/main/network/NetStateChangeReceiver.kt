/*
 * Forwards connectivity-change broadcasts to the shared NetworkMonitor, passing along the
 * receiving context.
 */
package com.example.best.main.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.network.listener.NetworkMonitor

class NetStateChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action, including a missing one, is ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            NetworkMonitor.getInstance().updateNetworkState(context)
        }
    }

}
