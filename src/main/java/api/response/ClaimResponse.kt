/*
 * Reads the message field from a JSON string into a ClaimResponse whose equality, hash and text
 * form depend only on that message.
 */
package api.response

import org.json.JSONObject

class ClaimResponse(
    var message: String = ""
) {

    companion object Parser {
        fun parse(json: String): ClaimResponse {
            val obj = JSONObject(json)
            val response = ClaimResponse()


            // A missing message yields the empty string, so message stays non-null.
            response.message = obj.optString("message", "")

            return response
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ClaimResponse

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "XpassClaimResponseModel(message=$message)"
    }
}
