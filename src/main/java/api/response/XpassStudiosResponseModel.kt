/*
 * Converts a search-map response into a XpassStudiosResponseModel by mapping each location through
 * XpassStudioModel.fromSearchMap in order, so no locations gives an empty studios list.
 */
package api.response

import com.cyvator.xpass.models.common.XpassSearchMapModel
import com.cyvator.xpass.models.common.XpassStudioModel

data class XpassStudiosResponseModel(
    var studios : MutableList<XpassStudioModel> = mutableListOf()
) {
    companion object {
        fun fromSearchMap(model: XpassSearchMapResponseModel): XpassStudiosResponseModel {

            val response = XpassStudiosResponseModel()
            val studios = model.locations
            for(searchMap in studios) {
                val studio = XpassStudioModel.fromSearchMap(searchMap)
                response.studios.add(studio)
            }
            return response
        }
    }
}
