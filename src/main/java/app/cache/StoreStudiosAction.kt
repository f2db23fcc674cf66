/*
 * Writes a studios response as a JSON string under the studios key when passed to a DataStore
 * edit.
 */
package app.cache

import androidx.datastore.preferences.core.MutablePreferences
import api.response.XpassStudiosResponseModel
import com.google.gson.Gson

/**
 * Action class to store studios data in DataStore
 */
class StoreStudiosAction(private val response: XpassStudiosResponseModel) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        // Replaces any earlier cached value.
        mutablePreferences[XpassCacheManager.getStudiosDataKey()] = Gson().toJson(response)
    }
}
