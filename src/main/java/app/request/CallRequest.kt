package app.request

import app.model2.Endpoint

/**
 * One call for XpoBackendManager: the endpoint, the full path to send it to and its parameters.
 */
class CallRequest(
    val endpoint: Endpoint,
    val path: String,
    val params: HashMap<String, Any>?
)
