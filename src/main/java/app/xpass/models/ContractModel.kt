/*
 * Holds a contract's category and body text, filled from a JSON object by fromJson.
 */
package app.xpass.models

import org.json.JSONObject

class ContractModel(
    var category:String = "",
    var body:String = ""
) {

    companion object {

        fun fromJson(jsonObject:JSONObject):ContractModel {
            val model = ContractModel()
            // getString throws JSONException when a key is absent, unlike the opt calls used
            // elsewhere in this package.
            model.category = jsonObject.getString("category")
            model.body = jsonObject.getString("body")
            return model
        }
    }
}
