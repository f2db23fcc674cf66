package interceptor

import auth.AuthenticationSource
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request with the member's token while one is stored; requests made signed out (the
 * studio list, sign-in) go as they are.
 */
class AuthInterceptor(private val authenticationSource: AuthenticationSource) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val authorization = authenticationSource.authorization()
            ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", authorization).build())
    }
}
