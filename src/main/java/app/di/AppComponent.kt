/*
 * Declares the accessors through which callers obtain the app's dependencies: repositories,
 * services, trackers, paging sources, schedulers and connectivity changes. AppModule binds several
 * of the returned types, such as ReviewPrompter, ErrorMessageProvider, AnalyticsTracker and
 * ScreenTrackerContract, to concrete classes.
 */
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
 * Exposes each dependency under an accessor named for the type that it hands out.
 */
interface AppComponent {

    /**
     * The same store is also handed out as the AccessTokenSource by AppModule.
     */
    fun preferenceStore(): PreferenceStore
    /**
     * Returns a ReviewPrompter whatever the accessor name says. AppModule's provideSessionManager
     * builds a new one on each call, so whether callers share one instance depends on how the
     * graph scopes it.
     */
    fun inMemoryStore(): ReviewPrompter
    fun packageRepository(): PackageRepository
    fun errorMessageProvider(): ErrorMessageProvider
    fun analyticsTracker(): AnalyticsTracker
    fun screenTrackerContract(): ScreenTrackerContract
    fun authService(): AuthService
    /**
     * Hands out a ClassCatalogRepository under this accessor name.
     */
    fun brandRepository(): ClassCatalogRepository
    fun geocoderService(): GeocoderService
    fun studioRepository(): StudioRepository
    fun fendeTraActivityPagingSource(): FendeTraActivityPagingSource
    fun schedulersProvider(): SchedulersProvider
    fun fendeTraEarnedPagingSource(): FendeTraEarnedPagingSource
    fun connectivityChangesProvider(): ConnectivityChangesProvider
    fun profileRepository(): ProfileRepository
    fun bookingRepository(): BookingRepository
    fun fendeTraRepository(): FendeTraRepository
    fun referralService(): ReferralService

}
