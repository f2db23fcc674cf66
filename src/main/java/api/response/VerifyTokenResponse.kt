package api.response

import org.json.JSONObject

/** The answer to checking an e-mail verification code: whether it held, and the server's text. */
class VerifyTokenResponse(var success: Boolean = false, var error: String = "") {

    companion object Parser {
        fun parse(json: String): VerifyTokenResponse {
            val obj = JSONObject(json)
            return VerifyTokenResponse(obj.getBoolean("success"), obj.optString("error", ""))
        }
    }
}
