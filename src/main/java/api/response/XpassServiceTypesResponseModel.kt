/*
 * Reads the durations of the first service type in a JSON response, along with that type's id.
 * Each duration object becomes one entry in serviceTypes.
 */
package api.response

import app.extensions.jsonObjects
import com.cyvator.xpass.models.common.XpassServiceTypeModel
import org.json.JSONObject

data class XpassServiceTypesResponseModel constructor(
        val serviceTypes: MutableList<XpassServiceTypeModel> = mutableListOf(),
        var identifier: String = ""
) {

    companion object ServiceTypesResponseParser {

        fun parse(json: String): XpassServiceTypesResponseModel {
            val root = JSONObject(json)
            val model = XpassServiceTypesResponseModel()

            val data = root.optJSONArray("service_types")
            // A missing or empty service_types array leaves both the identifier and the list
            // empty.
            if (data != null && data.length() > 0) {
                // Only the first service type is read
                val serviceTypes = JSONObject(data.get(0).toString())

                model.identifier = serviceTypes.optString("id")

                val temp1 = serviceTypes.optJSONArray("durations")

                if (temp1 != null) {
                    val duration = temp1.jsonObjects()

                    while (duration.hasNext()) {
                        val temp2 = duration.next()
                        model.serviceTypes.add(XpassServiceTypeModel.fromJson(temp2))
                    }
                }
            }

            return model
        }

    }
}
