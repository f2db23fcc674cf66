package app.api

import com.google.gson.Gson
import org.json.JSONObject
import retrofit2.Response

/**
 * The result of one call to the xpass API: whether it succeeded and its body as JSON text (the
 * error body when the server refused the call), and its HTTP status code.
 */
class ApiResponse(val isSuccessful: Boolean, val body: String, val code: Int) {

    fun body(): String = body

    /** The message that the server gave for a refused call, or "" when the body holds none. */
    val errorMessage: String
        get() = runCatching { JSONObject(body).optString("message") }.getOrDefault("")

    class Builder {
        fun build(response: Response<Any>): ApiResponse =
            if (response.isSuccessful) {
                ApiResponse(true, Gson().toJson(response.body()), response.code())
            } else {
                ApiResponse(false, response.errorBody()?.string() ?: "", response.code())
            }
    }

    companion object {
        val builder = Builder()
    }
}
