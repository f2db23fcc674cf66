package connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.text2.isNetworkValidated
import io.reactivex.rxjava3.core.Observable

/**
 * Tells whether the device has a validated internet connection, now or as it changes.
 */
class ConnectivityChangesProvider(private val connectivityManager: ConnectivityManager) {

    fun isConnected(): Boolean = connectivityManager.isNetworkValidated()

    /**
     * Emits the current state on subscription and again whenever a network comes, goes or changes
     * its capabilities; repeats of the same state are dropped.
     */
    fun observeConnectivity(): Observable<Boolean> =
        Observable.create<Boolean> { emitter ->
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) = emitter.onNext(isConnected())
                override fun onLost(network: Network) = emitter.onNext(isConnected())
                override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) =
                    emitter.onNext(isConnected())
            }
            emitter.onNext(isConnected())
            connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
            emitter.setCancellable { connectivityManager.unregisterNetworkCallback(callback) }
        }.distinctUntilChanged()
}
