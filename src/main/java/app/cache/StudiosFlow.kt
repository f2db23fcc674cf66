package app.cache

import androidx.datastore.preferences.core.Preferences
import com.cyvator.xpass.models.common.XpassStudioModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow class taking Preferences Flow and reading data from it then mapping it to the stream of Studios
 */

class StudiosFlow(private val flow: Flow<Preferences>) : Flow<List<XpassStudioModel>> {
    /**
     * Nothing is read until collection starts; each preferences snapshot is mapped to a studios
     * list.
     */
    override suspend fun collect(collector: FlowCollector<List<XpassStudioModel>>) {
        flow.collect(StudiosMappingCollector(collector))
    }
}
