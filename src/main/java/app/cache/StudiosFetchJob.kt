package app.cache

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import api.response.XpassStudiosResponseModel
import com.cyvator.xpass.models.common.XpassStudioModel
import kotlinx.coroutines.CoroutineScope

/**
 * Job Class taking data and caching it to DataStore
 */

class StudiosFetchJob(
    private val studios: List<XpassStudioModel>,
    private val xpassCacheManager: XpassCacheManager,
) : suspend (CoroutineScope) -> Preferences {
    /**
     * The coroutine scope is not used. The list is wrapped in an XpassStudiosResponseModel so the
     * stored JSON has the same shape the reader parses back.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope): Preferences {
        val studiosResponse = XpassStudiosResponseModel().apply { this.studios = this@StudiosFetchJob.studios.toMutableList() }
        // Suspends until DataStore has persisted the edit, then returns the preferences snapshot
        // that results from it.
        return xpassCacheManager.getDataStore().edit(StoreStudiosAction(studiosResponse))
    }
}
