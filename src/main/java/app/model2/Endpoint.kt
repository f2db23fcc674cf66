package app.model2

import com.cyvator.core.CyvatorApplication

enum class Endpoint {
    // Brand specific endpoints
    STUDIOS;



    /**
     * Endpoint type.
     * */
    enum class HttpMethod { GET, POST, PUT, DELETE }

    /**
     * Every endpoint shares this value, so method always returns GET; an endpoint needing another
     * verb requires a per-constant value here.
     */
    private val type = HttpMethod.GET

    /**
     * Endpoint base URL.
     * */
    val baseUrlPath: String
        get() {
            //Get base url path
            val basePath = CyvatorApplication.requireInstance().buildInfo.baseUrl
            return when (this) {
                // The %s placeholder takes the brand id through String.format; basePath must end
                // with a slash, since none is added before "brands".
                STUDIOS -> "${basePath}brands/%s/locations"
            }
        }

    /**
     * Endpoint method type.
     * */
    val method: HttpMethod
        get() = type

    /**
     * Endpoint Authentication requirements.
     * */
    val isAuthRequired: Boolean
        get() = when (this) {
            // Studio listing is fetched without a token.
            STUDIOS -> {
                false
            }
        }
}
