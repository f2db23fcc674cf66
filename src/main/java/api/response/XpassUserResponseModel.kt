/*
 * Parses a JSON response into a XpassUserResponseModel whose orgUser always holds a model, even
 * without a usable "user" object.
 */
package api.response

import com.cyvator.xpass.models.common.XpassUserModel
import org.json.JSONException
import org.json.JSONObject

data class XpassUserResponseModel(
    var orgUser : XpassUserModel = XpassUserModel()
) {
    companion object {
        @Throws(JSONException::class)
        fun fromJson(json: String) : XpassUserResponseModel {
            val root = JSONObject(json)
            val model = XpassUserResponseModel()

            val userObj = root.optJSONObject("user")
            var orgUser : XpassUserModel? = null
            if (userObj != null) {
                orgUser = XpassUserModel.fromJson(userObj)
            }

            // When "user" is missing, is not an object, or parses to null, orgUser gets a fresh
            // default XpassUserModel.
            if (orgUser != null)
                model.orgUser = orgUser
            else
                model.orgUser = XpassUserModel()

            return model
        }
    }
}
