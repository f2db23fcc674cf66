/*
 * Application entry point that builds the dependency graph, injects the app-wide services and
 * starts them in a fixed order in onCreate. The crash handler is wrapped first, and then the
 * component fills the lateinit fields. After that come the RxJava error handler, the Timber tree,
 * preferences, the data-binding component and the background services. User properties are tracked
 * and the analytics client is initialized last. A static instance lets code without a Context
 * reach the application.
 */
package com.cyvator.core

import analytics.events.AnalyticsTracker
import analytics.events.UserProperty
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import app.cache.AmplitudeTracker
import app.core.utils.logErrorWithCause
import app.core.utils.logInfo
import app.di2.AppComponent
import app.di2.AppComponent2
import app.insets.getJodaLocalDate
import app.notify.MessagingTokenRegistrar
import app.notify.NotificationScheduler
import app.notify.NotificationsHandler
import android.app.Application
import com.cyvator.R
import com.cyvator.api.entities.UserSession
import fitness.model.AppConfig
import geofence.BookingClassGeofenceScheduler
import geofence.LocationSettingListener
import timber.log.Timber
import preferences.UserPreferences
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class CyvatorApplication : Application() {

    /**
     * These lateinit fields are filled by appComponent.inject in onCreate, and reading any of them
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var geofenceScheduler: BookingClassGeofenceScheduler
    lateinit var locationSettingListener: LocationSettingListener
    lateinit var notificationsHandler: NotificationsHandler
    lateinit var notificationsScheduler: NotificationScheduler
    lateinit var eventTracker: AnalyticsTracker
    lateinit var appComponentHolder: MessagingTokenRegistrar
    lateinit var crashlyticsTimberTree: CrashlyticsLogTree
    lateinit var buildInfo: AppConfig
    lateinit var userSession: UserSession
    lateinit var configManager: AmplitudeTracker

    /**
     * Built on first access from this application, which onCreate triggers through inject.
     */
    val appComponent: AppComponent by lazy {
        AppComponent2.builder()
            .application(this)
            .context(this)
            .build()
    }

    /**
     * The handler is wrapped before super.onCreate, so crashes during the rest of startup already
     * pass through BroadcastExceptionHandler.
     */
    override fun onCreate() {
        // Wrap the existing default uncaught exception handler, if there is one
        Thread.getDefaultUncaughtExceptionHandler()?.let { uncaughtExceptionHandler ->
            Thread.setDefaultUncaughtExceptionHandler(BroadcastExceptionHandler(uncaughtExceptionHandler))
        }
        super.onCreate()
        instance = this
        appComponent.inject(this)

        subscribeRxErrors()
        plantCrashlyticsTree()
        initLibraries()
        // Set before any binding is created, so bindings made later use this component.
        DataBindingUtil.setDefaultComponent(appComponent.bindingComponent())
        initStartupHooks()
        startBackgroundServices()

        // The same date is sent as both the install date and the last-used date on every launch.
        val today = getJodaLocalDate("CyvatorApplication")
        val pushNotificationsState = NotificationManagerCompat.from(this).areNotificationsEnabled()

        eventTracker.trackEvents(
            UserProperty.AppInstallDate(today),
            UserProperty.DateLastUsedApp(today),
            UserProperty.PushNotificationsState(pushNotificationsState),
            UserProperty.AppBrand(getString(R.string.app_brand))
        )
        configManager.initialize(this, buildInfo.amplitudeApiKey)
    }

    private fun initLibraries() {
        UserPreferences.setup()
        UserPreferences.attach(this)
    }

    private fun initStartupHooks() {
    }

    private fun startBackgroundServices() {
        locationSettingListener.startListening()
        geofenceScheduler.scheduleGeofenceUpdates()
        notificationsHandler.initChannels()
        notificationsScheduler.start()
    }

    private fun plantCrashlyticsTree() {
        Timber.plant(crashlyticsTimberTree)
    }

    private fun subscribeRxErrors() {
        RxJavaPlugins.setErrorHandler(RxErrorHandler::handleRxError)
    }

    companion object {
        @JvmField
        var instance: CyvatorApplication? = null

        /**
         * Casting a null instance throws, so this only works after onCreate has run.
         */
        fun requireInstance(): CyvatorApplication = instance as CyvatorApplication
    }

}

/**
 * Handler given to RxJavaPlugins for errors that no subscriber could receive, and it logs them
 * without ever rethrowing. For an UndeliverableException it logs the wrapped cause, or only the
 * info line if the cause is null. Any other throwable is logged as it is.
 */
private object RxErrorHandler {

    fun handleRxError(throwable: Throwable) {
        when (throwable) {
            is UndeliverableException -> {
                logInfo(
                    "CyvatorApplication",
                    "UndeliverableException received on default error handler, logging cause exception."
                )
                throwable.cause?.let { cause ->
                    logErrorWithCause(
                        "CyvatorApplication",
                        cause,
                        "Unhandled Rxjava exception"
                    )
                }
            }
            else -> {
                logErrorWithCause(
                    "CyvatorApplication",
                    throwable,
                    "Unhandled Rxjava error"
                )
            }
        }
    }
}
