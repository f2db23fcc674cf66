/*
 * Reads the message field of a send-email response, falling back to an empty string when the field
 * is absent.
 */
package api.response

import org.json.JSONObject

data class XpassSendEmailResponseModel constructor(
        var message: String = ""
) {

    companion object SendEmailResponseParser {

        fun parse(json: String): XpassSendEmailResponseModel {
            val root = JSONObject(json)
            val model = XpassSendEmailResponseModel()

            model.message = root.optString("message", "")

            return model
        }

    }

}
