/*
 * Parses a JSON response into a ContractResponse2, passing its required "contract" object to
 * ContractModel.fromJson.
 */
package api.response

import org.json.JSONObject

class ContractResponse2(
    var contract : app.xpass.models.ContractModel? = null
) {
    companion object {
        fun fromJson(json: String): ContractResponse2 {
            val root = JSONObject(json)
            val model = ContractResponse2()

            // Throws JSONException if "contract" is missing or is not an object.
            val contract = root.getJSONObject("contract")
            model.contract = app.xpass.models.ContractModel.fromJson(contract)

            return model
        }
    }
}
