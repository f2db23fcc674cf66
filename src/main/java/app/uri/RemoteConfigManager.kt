/*
 * Wraps a RemoteConfigStore with a listener list. Reads go straight to the store, and updateConfig
 * notifies every registered ConfigListener only when the store reports that the config changed.
 */
package app.uri

import app.uri.ConfigUpdates.ConfigListener
import config.RemoteConfig
import storage.DataStore
import java.util.concurrent.CopyOnWriteArrayList

class RemoteConfigManager(dataStore: DataStore) {
    
    /**
     * A copy-on-write list lets listeners be added while updateConfig is iterating, without a
     * ConcurrentModificationException.
     */
    private val listeners: MutableList<ConfigListener> = CopyOnWriteArrayList()
    private val store = RemoteConfigStore(dataStore)
    
    fun addListener(listener: ConfigListener) {
        listeners.add(listener)
    }
    
    fun getConfig(): RemoteConfig {
        return store.getConfig()
    }
    
    fun updateConfig(newConfig: RemoteConfig) {
        if (store.updateConfig(newConfig)) {
            listeners.forEach { it.onConfigUpdated() }
        }
    }
}
