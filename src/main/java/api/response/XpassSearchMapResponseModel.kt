/*
 * Parses the locations array of a search response into a list of map location models, keeping the
 * array order.
 */
package api.response

import app.extensions.jsonObjects
import com.cyvator.xpass.models.common.XpassSearchMapModel
import org.json.JSONObject

data class XpassSearchMapResponseModel constructor(
        val locations: MutableList<XpassSearchMapModel> = mutableListOf()
) {

    companion object SearchMapResponseParser {

        fun parse(json: String): XpassSearchMapResponseModel {
            val root = JSONObject(json)
            val model = XpassSearchMapResponseModel()

            val locations =  root
                    .optJSONArray("locations")
                    .jsonObjects()

            // Each element is passed to the location model's fromJson as a JSON object, and the
            // list grows by one entry for each element.
            while (locations.hasNext()) {
                val location = locations.next()
                val locationModel = XpassSearchMapModel.fromJson(location)
                model.locations.add(locationModel)
            }

            return model
        }

    }
}
