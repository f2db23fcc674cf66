/*
 * Provides the app's HTTP stack to Dagger: a Gson with custom converters, an OkHttp client with
 * logging, auth and optional extra interceptors, and a Retrofit on which each api interface is
 * created. Data flows from the converters into Gson and then into the converter factory. That
 * factory and the client meet in provideRetrofit, whose Retrofit every create*Api method needs.
 * Subclasses change the host through baseUrl and the client through configureClient.
 */
package app.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.cyvator.api.AuthApi
import com.cyvator.api.BookingApi
import com.cyvator.api.BrandApi
import com.cyvator.api.FendeTraApi
import com.cyvator.api.PackagesApi
import com.cyvator.api.ReferApi
import com.cyvator.api.StudiosApi
import com.cyvator.api.UserApi
import com.cyvator.api.entities.RoomCell
import com.cyvator.api.entities.response.OpeningHours
import fitness.model.AppConfig
import dagger.Module
import dagger.Provides
import dagger.Reusable
import interceptor.AuthInterceptor
import interceptor.NetInterceptorProvider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import org.joda.time.DateTime
import org.joda.time.LocalDate
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

@Module
open class NetworkModule {

    /**
     * Null means provideRetrofit falls back to AppConfig.baseUrl; subclasses override to point at
     * another host, and the system property cyvator.api.url points it at another host for a run.
     */
    protected open val baseUrl: String?
        get() = System.getProperty("cyvator.api.url")

    /**
     * TypeToken subclasses capture their type argument, so .type gives the exact Type under which
     * provideGson registers each converter.
     */
    class LocalDateTypeToken : TypeToken<LocalDate>() {}

    class DateTimeTypeToken : TypeToken<DateTime>() {}

    class RoomCellTypeToken : TypeToken<RoomCell>() {}

    class OpeningHoursTypeToken : TypeToken<OpeningHours>() {}

    @Provides
    @Reusable
    fun createAuthApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)

    @Provides
    @Reusable
    fun createBookingApi(retrofit: Retrofit): BookingApi = retrofit.create(BookingApi::class.java)

    @Provides
    @Reusable
    fun createFendeTraApi(retrofit: Retrofit): FendeTraApi =
        retrofit.create(FendeTraApi::class.java)

    @Provides
    @Reusable
    fun createPackagesApi(retrofit: Retrofit): PackagesApi = retrofit.create(PackagesApi::class.java)

    @Provides
    @Reusable
    fun createReferApi(retrofit: Retrofit): ReferApi = retrofit.create(ReferApi::class.java)

    @Provides
    @Reusable
    fun createUserApi(retrofit: Retrofit): UserApi = retrofit.create(UserApi::class.java)

    @Provides
    @Reusable
    fun createStudiosApi(retrofit: Retrofit): StudiosApi = retrofit.create(StudiosApi::class.java)

    @Provides
    @Reusable
    fun createBrandApi(retrofit: Retrofit): BrandApi = retrofit.create(BrandApi::class.java)

    @Provides
    @Reusable
    fun provideGson(
        localDateConverter: converter.LocalDateConverter,
        dateTimeConverter: converter.DateTimeConverter,
        roomCellConverter: converter.RoomCellConverter,
        openingHoursConverter:converter.OpeningHoursConverter
    ): Gson {
        // Each converter replaces Gson's default handling of exactly its registered type, in
        // request and response bodies alike.
        return GsonBuilder()

                .registerTypeAdapter(LocalDateTypeToken().type, localDateConverter)

                .registerTypeAdapter(DateTimeTypeToken().type, dateTimeConverter)

                // RoomCell
                .registerTypeAdapter(RoomCellTypeToken().type, roomCellConverter)

                // OpeningHours
                .registerTypeAdapter(OpeningHoursTypeToken().type, openingHoursConverter)

                .create()
    }

    @Provides
    @Reusable
    fun provideGsonConverterFactory(gson: Gson): GsonConverterFactory {
        // Retrofit uses this Gson to turn response bodies into api models and request bodies into
        // JSON.
        return GsonConverterFactory.create(gson)
    }


    @Provides
    @Reusable
    fun provideOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        netInterceptorProvider: NetInterceptorProvider,
        authInterceptor: AuthInterceptor
    ): OkHttpClient {

        // Application interceptors run in the order added: logging sees the request before the
        // auth interceptor, and the optional provider interceptor runs last.
        val clientBuilder = OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(authInterceptor)

            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
        netInterceptorProvider.interceptor?.let {
            clientBuilder.addInterceptor(it)
        }

        // Called last, so a subclass sees every default above and can change it before build.
        configureClient(clientBuilder)
        return clientBuilder.build()
    }

    /**
     * Does nothing here; subclasses override it to add to or change the builder.
     */
    protected open fun configureClient(builder: OkHttpClient.Builder) {
    }

    @Provides
    @Reusable
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val logger = HttpLoggingInterceptor()
        // Level NONE keeps the interceptor in the chain but logs nothing.
        logger.level = HttpLoggingInterceptor.Level.NONE
        return logger
    }

    // Uses the overridden base URL if there is one, otherwise the build's API URL
    @Provides
    @Reusable
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory,
        buildInfo: AppConfig
    ): Retrofit {
        val apiUrl = baseUrl?:buildInfo.baseUrl

        // Retrofit rejects a base URL that is not a valid HTTP URL or whose path does not end in a
        // slash, so a bad property value fails here; the RxJava 3 adapter lets api methods return
        // Rx types.
        return Retrofit.Builder()
            .baseUrl(apiUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(gsonConverterFactory)
            .build()
    }
}
