/*
 * Reports whether the active network has both internet capability and system validation. Missing
 * capabilities give false through the elvis default.
 */
package app.text2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

fun ConnectivityManager.isNetworkValidated(): Boolean {
	val activeNetwork = activeNetwork
	val networkCapabilities = getNetworkCapabilities(activeNetwork)
	return networkCapabilities
		?.run {
			hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
					hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
		}
		?: false
}
