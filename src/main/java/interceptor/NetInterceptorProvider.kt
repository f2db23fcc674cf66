package interceptor

import auth.ClientHeaders
import okhttp3.Interceptor

/**
 * The network-level interceptor of the members client: it adds the client headers. Null when there
 * are none to add.
 */
class NetInterceptorProvider(private val clientHeaders: ClientHeaders) {
    val interceptor: Interceptor?
        get() = clientHeaders.headers.takeIf { it.isNotEmpty() }?.let { headers ->
            Interceptor { chain ->
                val request = chain.request().newBuilder()
                headers.forEach { (name, value) -> request.header(name, value) }
                chain.proceed(request.build())
            }
        }
}
