package auth

/**
 * Headers that every request of the members API carries.
 */
class ClientHeaders(val headers: Map<String, String> = mapOf("Accept" to "application/json"))
