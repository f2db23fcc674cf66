package http

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The settings that both HTTP clients share: a minute each to connect, read and write.
 */
class ClientConfigurator {
    fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
}
