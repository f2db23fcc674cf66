/*
 * Keeps one RemoteConfig in memory over a DataStore entry, loading it lazily from JSON on first
 * read and writing it through on each change. One lock serializes reads and updates.
 */
package app.uri

import config.RemoteConfig
import storage.DataStore

class RemoteConfigStore(private val preferences: DataStore) {
    
    private val lock = Any()
    
    /**
     * Null until the first read or update, so the first getConfig call is the only one that parses
     * JSON.
     */
    private var cachedConfig: RemoteConfig? = null
    
    fun getConfig(): RemoteConfig {
        synchronized(lock) {
            var currentConfig = cachedConfig
            if (currentConfig == null) {
                val json = preferences.getJsonValue(REMOTE_CONFIG_KEY)
                currentConfig = RemoteConfig.fromJson(json)
                cachedConfig = currentConfig
            }
            return currentConfig
        }
    }
    
    fun updateConfig(newConfig: RemoteConfig): Boolean {
        synchronized(lock) {
            val existingConfig = cachedConfig
            // An equal config returns false, so the manager fires no listeners. A null cache never
            // equals the non-null argument, so an update that comes before any read always writes.
            if (newConfig != existingConfig) {
                cachedConfig = newConfig
                preferences.put(REMOTE_CONFIG_KEY, newConfig)
            } else {
                return false
            }
        }
        return true
    }

    private companion object {
        const val REMOTE_CONFIG_KEY = "com.urbanairship.config.REMOTE_CONFIG_KEY"
    }
}
