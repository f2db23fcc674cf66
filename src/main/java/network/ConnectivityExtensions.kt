package network

import android.net.ConnectivityManager

/**
 * Whether the device's active network is connected.
 */
@Suppress("DEPRECATION")
fun ConnectivityManager.isConnected(): Boolean = activeNetworkInfo?.isConnected == true
