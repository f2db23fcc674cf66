/*
 * Turns a lookup reply's JSON text into account models read from the "users" array nested under
 * "user_lookups". A missing object or array leaves the list empty rather than failing, and each
 * entry goes through XpassAccountModel.fromJson in array order.
 */
package api.response

import app.extensions.jsonObjects
import com.cyvator.xpass.models.common.XpassAccountModel
import org.json.JSONObject

data class XpassAccountLookupResponse(val accounts: MutableList<XpassAccountModel> = mutableListOf()) {

    companion object {
        fun fromJson(s: String): XpassAccountLookupResponse {
            val root = JSONObject(s)

            val response = XpassAccountLookupResponse()

            val userLookup = root.optJSONObject("user_lookups")
            userLookup?.let {
                val accountArray = userLookup.optJSONArray("users")
                accountArray?.let {
                    accountArray.jsonObjects().forEach {
                        val account = XpassAccountModel.fromJson(it)
                        response.accounts.add(account)
                    }
                }
            }

            return response
        }
    }
}
