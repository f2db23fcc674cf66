/*
 * Supplies the app's shared objects on top of DefaultNetworkModule. Several methods return an
 * injected object under an interface type: the preference store as AccessTokenSource, ErrorMapper
 * as ErrorMessageProvider and AmplitudeEventTracker as AnalyticsTracker. Others build new
 * instances, such as ReviewPrompter, ScreenTracker and the Amplitude client. The Room cache
 * database built here is the only input to the five DAO methods, so it has to exist before any of
 * them is called. The class adds no state of its own.
 */
package app.di

import analytics.events.AnalyticsTracker
import android.app.Application
import app.analytics2.AmplitudeEventTracker
import app.analytics2.ScreenTracker
import app.analytics2.ScreenTrackerContract
import app.booking3.ReviewPrompter
import app.booking6.ErrorMapper
import app.data.PreferenceStore
import app.data.storage.BookingsDao
import app.data.storage.GoalDao
import app.data.storage.ProfileDao
import app.data.storage.RecordDao
import app.data.storage.SummaryDao
import app.network.DefaultNetworkModule
import androidx.room.Room
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import auth.AccessTokenSource
import com.cyvator.core.ErrorMessageProvider
import com.cyvator.logic.cache.CacheDatabase
import fitness.model.AppConfig

class AppModule : DefaultNetworkModule() {

    fun providePreferenceStore(preferenceStore: PreferenceStore): AccessTokenSource {
        return preferenceStore
    }

    fun provideSessionManager(): ReviewPrompter {
        return ReviewPrompter()
    }

    fun provideErrorHandler(errorHandler: ErrorMapper): ErrorMessageProvider {
        return errorHandler
    }

    fun provideEventTracker(amplitudeEventTracker: AmplitudeEventTracker): AnalyticsTracker {
        return amplitudeEventTracker
    }

    /**
     * Takes the shared Amplitude instance, initializes it with the application and the key from
     * AppConfig, and turns on foreground tracking before returning it.
     */
    fun provideSdkClient(application: Application, buildInfo: AppConfig): AmplitudeClient {
        val builder = Amplitude.getInstance()
        builder.initialize(application, buildInfo.amplitudeApiKey)
        builder.enableForegroundTracking(application)
        return builder
    }

    fun provideAmplitudeLogger(): ScreenTrackerContract {
        return ScreenTracker()
    }

    fun provideCacheDatabase(application: Application): CacheDatabase {
        // fallbackToDestructiveMigration makes Room drop and recreate the tables when the schema
        // version changes and no migration is given, so cached rows are lost instead of the open
        // failing.
        return Room.databaseBuilder(application, CacheDatabase::class.java, "cache-database.db").fallbackToDestructiveMigration().build()
    }

    /**
     * Returns studioDao() typed as GoalDao. In this method and the four below, the accessor name
     * differs from the return type's name, so check the CacheDatabase signatures before swapping
     * any of them.
     */
    fun provideCacheDaoA(cacheDatabase: CacheDatabase): GoalDao {
        return cacheDatabase.studioDao()
    }

    fun provideCacheDaoS(cacheDatabase: CacheDatabase): BookingsDao {
        return cacheDatabase.bookingsDao()
    }

    fun provideCacheDaoW(cacheDatabase: CacheDatabase): RecordDao {
        return cacheDatabase.bookingDao()
    }

    fun provideCacheDaoY(cacheDatabase: CacheDatabase): ProfileDao {
        return cacheDatabase.notificationDao()
    }

    fun provideCacheDaoZ(cacheDatabase: CacheDatabase): SummaryDao {
        return cacheDatabase.profileDao()
    }

    private companion object
}
