/*
 * Parses a JSON string's user object into a user model and that user's locations array into studio
 * models, with equality and hashing over both.
 */
package api.response

import com.cyvator.xpass.models.common.XpassStudioModel
import com.cyvator.xpass.models.common.XpassUserModel
import org.json.JSONObject

class LoginResponse(
    var user: XpassUserModel = XpassUserModel(),
    val studios: MutableList<XpassStudioModel> = ArrayList()
) {

    companion object Parser {
        fun parse(json: String): LoginResponse {
            val obj = JSONObject(json)
            val response = LoginResponse()

            val userObj = obj.optJSONObject("user")

            // Without a user object, the default user and an empty studio list are returned.
            if (userObj != null) {
                response.user = XpassUserModel.fromJson(userObj)
                // Indexes the array directly so entries that are not objects give null from
                // optJSONObject and are skipped; studios are filled by the add calls inside the
                // mapNotNull block.
                userObj.optJSONArray("locations")?.let {
                    (0 until it.length()).mapNotNull { i ->
                        it.optJSONObject(i)?.let { it1 ->
                            response.studios.add(XpassStudioModel.fromJson(it1))
                        }
                    }
                }
            }

            return response
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LoginResponse

        if (user != other.user) return false
        if (studios != other.studios) return false

        return true
    }

    override fun hashCode(): Int {
        var result = user.hashCode()
        result = 31 * result + studios.hashCode()
        return result
    }

    override fun toString(): String {
        return "XpassLoginResponseModel(user=$user, studios=$studios)"
    }
}
