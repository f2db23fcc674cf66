package app.cache

import androidx.datastore.preferences.core.Preferences
import com.cyvator.xpass.models.common.XpassUserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom mapping class for every value collected from flow to be mapped to User Class
 */

class UserFlow(private val flow: Flow<Preferences>) : Flow<XpassUserModel?> {
    /**
     * Every snapshot from the source flow is passed on as a user or null, even when the user key
     * did not change.
     */
    override suspend fun collect(collector: FlowCollector<XpassUserModel?>) {
        flow.collect(UserMappingCollector(collector))
    }
}
