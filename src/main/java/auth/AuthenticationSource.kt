package auth

import fitness.model.AppConfig

/**
 * Gives the Authorization header value for the members API: the stored access token as a bearer
 * token, or null while no member is signed in.
 */
class AuthenticationSource(
    private val accessTokenSource: AccessTokenSource,
    private val appConfig: AppConfig
) {
    fun authorization(): String? =
        accessTokenSource.getAccessToken()?.takeIf { it.isNotEmpty() }?.let { "Bearer $it" }
}
