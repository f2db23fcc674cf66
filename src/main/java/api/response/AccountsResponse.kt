/*
 * Converts each object in a JSON string's claimed_users array, in order, into an account model and
 * wraps the list in an AccountsResponse.
 */
package api.response

import app.extensions.jsonObjects
import com.cyvator.xpass.models.common.XpassAccountModel
import org.json.JSONArray
import org.json.JSONObject

class AccountsResponse(
    val accounts: List<XpassAccountModel>
) {

    companion object Parser {
        fun parse(json: String): AccountsResponse {
            val accounts: MutableList<XpassAccountModel> = mutableListOf()
            val obj = JSONObject(json)

            (obj.optJSONArray("claimed_users") ?: JSONArray()).jsonObjects().forEach {
                accounts.add(XpassAccountModel.fromJson(it))
            }

            return AccountsResponse(accounts)
        }
    }
}
