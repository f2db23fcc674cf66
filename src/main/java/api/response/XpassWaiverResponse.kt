/*
 * Wraps the waiver parsed from a reply's "waivers" object; getJSONObject throws JSONException when
 * that key is missing or not an object.
 */
package api.response

import com.cyvator.xpass.models.common.XpassWaiverModel
import org.json.JSONObject

class XpassWaiverResponse(var waiver: XpassWaiverModel? = null) {

    companion object {
        fun fromJson(s: String): XpassWaiverResponse {
            val root = JSONObject(s)

            val response = XpassWaiverResponse()

            val waivers = root.getJSONObject("waivers")
            response.waiver = XpassWaiverModel.fromJson(waivers)

            return response
        }
    }
}
