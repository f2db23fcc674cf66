/*
 * Turns each preferences snapshot into the cached studios list by parsing its JSON and forwarding
 * the list downstream.
 */
package app.cache

import androidx.datastore.preferences.core.Preferences
import api.response.XpassStudiosResponseModel
import com.google.gson.Gson
import com.cyvator.xpass.models.common.XpassStudioModel
import kotlinx.coroutines.flow.FlowCollector

class StudiosMappingCollector(private val collector: FlowCollector<List<XpassStudioModel>>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key or null studios field gives an empty list, never null.
        val studios = Gson()
            .fromJson(value[XpassCacheManager.getStudiosDataKey()], XpassStudiosResponseModel::class.java)
            ?.studios ?: ArrayList()
        collector.emit(studios)
    }
}
