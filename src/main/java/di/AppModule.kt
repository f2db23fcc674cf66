/*
 * Dagger module that builds the app's HTTP stack and its data singletons. An OkHttpClient with a
 * 20 MiB disk cache, 60-second timeouts and two interceptors feeds Retrofit, which creates the
 * XpassBaseApi. The API and the XpassCacheManager are then passed into XpoBackendManager and
 * XpassBackendManager. Every provider is @Singleton, so each type has one instance per component.
 * Syncable and PermissionSource are bound to those same manager instances, not to new ones, so
 * state is shared through either type.
 */
package di

import android.app.Application
import android.content.Context
import app.backend.XpoBackendManager
import app.cache.AmplitudeTracker
import app.cache.SessionManager
import app.cache.XpassBackendManager
import app.cache.XpassCacheManager
import app.main.PermissionSource
import app.main.Syncable
import com.cyvator.core.AppConfigProvider
import com.cyvator.core.ContactsPhoneReader
import com.cyvator.xpass.base.XpassBaseApi
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class AppModule {

    @Provides
    @Singleton
    fun provideOkHttpClient(cache: Cache, httpLoggingInterceptor: HttpLoggingInterceptor, requestInterceptor: Interceptor): OkHttpClient {
        // The interceptor added first runs outermost. The timeout interceptor therefore wraps the
        // logging interceptor and the network, and any 408 it makes up is never seen by the
        // logger.
        return OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(requestInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .build()
    }

    /**
     * Proceeds with a rebuilt copy of the request. Any Exception thrown further down the chain,
     * whatever its cause, becomes a synthetic 408 response with a "{}" JSON body, so the caller
     * gets a response instead of an exception.
     */
    private fun requestTimeoutResponse(chain: Interceptor.Chain) : Response {
        val request = chain.request().newBuilder()
        val response : Response
        try {
            response = chain.proceed(request.build())
        } catch (e: Exception) {
            // Because 408 is outside 2xx, Retrofit treats this as an HTTP error response and does
            // not convert its body as a success value.
            return Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(408) // Request Timeout status code
                    .message("Request Timeout")
                    .body(ResponseBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), "{}"))
                    .build()
        }
        return response
    }

    @Provides
    @Singleton
    fun provideTimeoutInterceptor(): Interceptor {
        // The lambda is converted to OkHttp's Interceptor interface and forwards each chain to
        // requestTimeoutResponse.
        return Interceptor {
            requestTimeoutResponse(it)
        }
    }

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, rxJava2CallAdapterFactory: RxJava2CallAdapterFactory, gsonConverterFactory: GsonConverterFactory): Retrofit {
        // Retrofit rejects a base URL that does not end in "/", so any override must keep the
        // trailing slash. The URL is read once, when this singleton is first created.
        return Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .addConverterFactory(gsonConverterFactory)
                // The system property cyvator.xpass.url points the xpass API at another host for a run.
                .baseUrl(System.getProperty("cyvator.xpass.url") ?: "https://members.classbook.example/api/")
                .build()
    }

    @Provides
    @Singleton
    fun provideRxJava2CallAdapterFactory(): RxJava2CallAdapterFactory {
        // Every Rx call adapted through this factory is subscribed on the IO scheduler.
        return RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
    }

    @Provides
    @Singleton
    fun converter(): GsonConverterFactory {
        return GsonConverterFactory.create()
    }

    @Provides
    @Singleton
    fun provideHttpCache(application: Application): Cache {
        // 20 * 1024 * 1024 = 20,971,520 bytes; the product fits in Int before it is widened to
        // Long.
        val cacheSize: Long = 20 * 1024 * 1024
        // The cache lives under the app's cacheDir, which Android may clear when storage runs low.
        return Cache(application.cacheDir, cacheSize)
    }

    @Provides
    @Singleton
    fun provideCacheManager(context: Context): XpassCacheManager {
        return XpassCacheManager(context)
    }

    @Provides
    @Singleton
    fun provideConfigManager(): AmplitudeTracker {
        return AmplitudeTracker()
    }

    @Provides
    @Singleton
    fun provideCoreHelper(): ContactsPhoneReader {
        return ContactsPhoneReader()
    }

    @Provides
    @Singleton
    fun provideAnalyticsManager(context: Context, configManager: AmplitudeTracker): SessionManager {
        // Receives the same AmplitudeTracker singleton provided above.
        return SessionManager(context, configManager)
    }


    @Provides
    @Singleton
    fun provideXpassApi(retrofit: Retrofit): XpassBaseApi {
        return retrofit.create(XpassBaseApi::class.java)
    }

    @Provides
    @Singleton
    fun provideBackendRepository(xpassBackendManager: XpassBackendManager): Syncable {
        // Returns the existing XpassBackendManager singleton, so injecting Syncable and injecting
        // XpassBackendManager yield the same object.
        return xpassBackendManager
    }

    @Provides
    @Singleton
    fun provideCacheRepository(xpassCacheManager: XpassCacheManager): PermissionSource {
        // Returns the XpassCacheManager singleton, so PermissionSource users share its state with
        // every other holder.
        return xpassCacheManager
    }

    @Provides
    @Singleton
    fun provideCatalogRepository(api: XpassBaseApi, cacheManager: XpassCacheManager): XpoBackendManager {
        // Shares the API and cache-manager instances with XpassBackendManager.
        return XpoBackendManager(api, cacheManager)
    }


    @Provides
    @Singleton
    fun provideBackendManager(analyticsManager: SessionManager, api: XpassBaseApi, cacheManager: XpassCacheManager, environments: AppConfigProvider): XpassBackendManager {
        return XpassBackendManager(analyticsManager, api, cacheManager, environments)
    }

}
