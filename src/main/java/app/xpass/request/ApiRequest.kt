/*
 * Holds an endpoint, path and optional parameter map for one request, with a custom string form.
 */
package app.xpass.request

import app.xpass.models.Endpoint

data class ApiRequest(
    val endpoint: Endpoint,
    val path: String,
    val requestMap: HashMap<String, Any>?
) {
    override fun toString(): String {
        return "XpassRequestModel(endpoint=$endpoint, path=$path, params=$requestMap)"
    }
}
