package auth

/**
 * Where the signed-in member's access token is kept; null or empty when signed out.
 */
interface AccessTokenSource {
    fun getAccessToken(): String?
}
