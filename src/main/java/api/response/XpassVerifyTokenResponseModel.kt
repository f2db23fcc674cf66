/*
 * Reads "success" and "error" from a JSON response. Absent keys yield false and an empty string,
 * and malformed JSON throws JSONException.
 */
package api.response

import org.json.JSONException
import org.json.JSONObject

data class XpassVerifyTokenResponseModel(
    var error : String = "",
    var success : Boolean = false
) {
    companion object {
        @Throws(JSONException::class)
        fun fromJson(json: String) : XpassVerifyTokenResponseModel {
            val root = JSONObject(json)
            val model = XpassVerifyTokenResponseModel()

            model.success = root.optBoolean("success", false)
            model.error = root.optString("error", "")

            return model
        }
    }
}
