package api.response

import org.json.JSONObject

/** The answer to sending the verification code to an e-mail address: the server's message. */
class SendEmailResponse(var message: String = "") {

    companion object Parser {
        fun parse(json: String): SendEmailResponse = SendEmailResponse(JSONObject(json).optString("message", ""))
    }
}
