package app.cache

import androidx.datastore.preferences.core.Preferences
import com.google.gson.Gson
import com.cyvator.xpass.models.common.XpassUserModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector class to read data from DataStore cache Flow and mapping the data to the XpassUserModel class
 */


class UserMappingCollector(private val collector: FlowCollector<XpassUserModel?>) :
    FlowCollector<Preferences> {
    /**
     * Gson returns null when the key is absent, so null is forwarded whenever no user has been
     * stored.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(
            Gson().fromJson(
                value[XpassCacheManager.getUserDataKey()],
                XpassUserModel::class.java
            )
        )
    }
}
