package app.cache

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.Gson
import com.cyvator.xpass.models.common.XpassUserModel

/**
 * Class for storing the User Data into DataStore data object in type of Json String
 */

class StoreUserAction(private val user: XpassUserModel?) : suspend (MutablePreferences) -> Unit {
    /**
     * Serializes the whole user as one JSON string under a single key, overwriting any previous
     * user.
     */
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[XpassCacheManager.getUserDataKey()] = Gson().toJson(user)
    }
}
