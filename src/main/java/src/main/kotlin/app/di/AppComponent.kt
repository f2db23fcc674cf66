package app.di

import analytics.events.AnalyticsTracker
import app.analytics2.ScreenTrackerContract
import app.booking3.AuthService
import app.booking3.BookingRepository
import app.booking3.ClassCatalogRepository
import app.booking3.FendeTraRepository
import app.booking3.GeocoderService
import app.booking3.PackageRepository
import app.booking3.ProfileRepository
import app.booking3.ReferralService
import app.booking3.ReviewPrompter
import app.booking3.StudioRepository
import app.core.utils.SchedulersProvider
import app.data.PreferenceStore
import app.rewards.FendeTraActivityPagingSource
import app.rewards.FendeTraEarnedPagingSource
import com.cyvator.core.ErrorMessageProvider
import connectivity.ConnectivityChangesProvider

/**
 * Exposes each dependency under its own accessor name; the return type, not the name, says what is
 * handed out.
 */
interface AppComponent {

    /**
     * The same store is also handed out as the AccessTokenSource by AppModule.
     */
    fun preferenceStore(): PreferenceStore
    fun sessionManager(): ReviewPrompter
    fun storageRepository(): PackageRepository
    fun errorHandler(): ErrorMessageProvider
    fun eventTracker(): AnalyticsTracker
    fun eventLogger(): ScreenTrackerContract
    fun networkClient(): AuthService
    fun imageLoader(): ClassCatalogRepository
    fun notificationManager(): GeocoderService
    fun cacheRepository(): StudioRepository
    fun amplitudeClient(): FendeTraActivityPagingSource
    /**
     * Returns a SchedulersProvider despite the accessor name.
     */
    fun analyticsSettings(): SchedulersProvider
    fun cacheService(): FendeTraEarnedPagingSource
    fun cacheDao(): ConnectivityChangesProvider
    fun locationProvider(): ProfileRepository
    fun syncScheduler(): BookingRepository
    fun remoteConfig(): FendeTraRepository
    fun authStore(): ReferralService

}
