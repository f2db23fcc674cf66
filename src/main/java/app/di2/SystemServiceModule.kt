/*
 * Binds Android system services, read from the injected Application, together with app-wide
 * helpers for Dagger. None of the providers has a scope annotation, so Dagger calls the method
 * again for every injection, and Geocoder, ClientHeaders, CommunicationBusImpl, Dispatcher and
 * AppConfig are new objects each time. Two providers only re-expose an injected implementation
 * under an interface type, and Brand is derived by first building an AppConfig.
 */
package app.di2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.location.Geocoder
import android.net.ConnectivityManager
import android.view.Display
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import app.dispatch.Dispatcher
import app.dispatch.backend.DispatcherBackend
import app.main.CommunicationBus
import app.main.CommunicationBusImpl
import app.resources.StringLookup
import app.security.KeystoreRsaCipher
import app.text.TextMerger
import auth.ClientHeaders
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.cyvator.core.AppConfigProvider
import dagger.Module
import dagger.Provides
import fitness.model.AppConfig
import resources.AppStringProvider
import studios.Brand

/**
 * Provides system services and other application-wide dependencies, all built from the [Application].
 */
@Module
class SystemServiceModule {

    /**
     * The cast relies on getSystemService returning the connectivity service. A null result would
     * fail the cast at injection time.
     */
    @Provides
    fun provideConnectivityManager(application: Application): ConnectivityManager {
        return application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    @Provides
    fun provideInputMethodManager(application: Application): InputMethodManager {
        return application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    @Provides
    fun provideDisplay(application: Application): Display {
        // Reads the display through the application's WindowManager, so the activity's own window
        // is not involved.
        val windowManager = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return windowManager.defaultDisplay
    }


    /**
     * Constructs a new Geocoder tied to the application context on every request.
     */
    @Provides
    fun provideGeocoder(application: Application): Geocoder {
        return Geocoder(application)
    }

    /**
     * Glide.with on the application returns a request manager bound to the application lifecycle,
     * so image loads are not paused or cleared along with a screen.
     */
    @Provides
    fun provideGlide(application: Application): RequestManager {
        return Glide.with(application)
    }

    /**
     * Exposes AppStringProvider as StringLookup. Dagger must be able to build AppStringProvider
     * itself.
     */
    @Provides
    fun provideStringProvider(stringProvider: AppStringProvider): StringLookup {
        return stringProvider
    }

    /**
     * Exposes KeystoreRsaCipher as TextMerger. The implementation must be injectable on its own
     * for this binding to resolve.
     */
    @Provides
    fun provideKeyManager(keyManagerImpl: KeystoreRsaCipher): TextMerger {
        return keyManagerImpl
    }

    @Provides
    fun provideClientHeaders(): ClientHeaders {
        return ClientHeaders()
    }

    /**
     * Returns a fresh CommunicationBusImpl per injection, so two consumers injected separately do
     * not share an instance through this provider.
     */
    @Provides
    fun provideLogger(): CommunicationBus {
        return CommunicationBusImpl()
    }

    /**
     * Calls createConfig on every AppConfig request, including indirectly each time Brand is
     * injected.
     */
    @Provides
    fun provideBuildInfo(environments: AppConfigProvider): AppConfig {
        return environments.createConfig()
    }

    @Provides
    fun provideDispatcher(): Dispatcher {
        return Dispatcher(DispatcherBackend())
    }

    /**
     * The Brand binding is the brand field of a newly built AppConfig, so it follows whatever
     * createConfig produces.
     */
    @Provides
    fun provideAnalyticsTracker(buildInfo: AppConfig): Brand {
        return buildInfo.brand
    }

    /**
     * Opens the private preferences file "xpo_date_store". Android returns the same underlying
     * instance for the same name within a process, and renaming it would leave previously stored
     * values behind in the old file.
     */
    @Provides
    fun provideSharedPreferences(application: Application): SharedPreferences {
        return application.getSharedPreferences("xpo_date_store", Context.MODE_PRIVATE)
    }

    companion object
}
