// Stand-in for Urban Airship's SDK entry point (com.urbanairship.UAirship). Airship is a push and
// messaging service that is not rebuilt here: take-off keeps the configuration; the contact,
// push manager and analytics log what the app hands them to Android's log, and the push manager
// hands messages on to the app's listeners. Only the
// members the app calls (the one-letter names are the ones the app's code uses).
package com.urbanairship

import android.app.Application
import android.content.Context
import com.urbanairship.analytics.Analytics
import com.urbanairship.contacts.Contact
import com.urbanairship.push.PushManager

class UAirship private constructor(
    private val application: Application,
    val airshipConfigOptions: AirshipConfigOptions,
) {
    val applicationContext: Context = application.applicationContext
    val pushManager = PushManager(applicationContext)
    private val contact = Contact()
    private val analytics = Analytics()

    /** The contact (named user). */
    fun o(): Contact = contact

    /** The push manager. */
    fun z(): PushManager = pushManager

    /** The analytics. */
    fun g(): Analytics = analytics

    companion object {
        @Volatile
        private var instance: UAirship? = null

        /**
         * The instance that took off. Before take-off, the autopilot that the manifest names is
         * given its chance first (as when Airship's start-up provider has not run, e.g. under
         * Robolectric, which installs no content providers); throws when it does not take off.
         * An instance belongs to the application it took off for (tests start a new one each).
         */
        @JvmStatic
        fun shared(): UAirship {
            val application = currentApplication()
            flying(application)?.let { return it }
            application?.let { Autopilot.automaticTakeOff(it) }
            return flying(application) ?: throw IllegalStateException("Take off must be called before shared()")
        }

        private fun flying(application: Application?): UAirship? =
            instance?.takeIf { application == null || it.application === application }

        private fun currentApplication(): Application? = try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
        } catch (e: ReflectiveOperationException) {
            null
        }

        /** Same as shared(). */
        @JvmStatic
        fun K(): UAirship = shared()

        /** Keeps the configuration and hands the ready instance to the callback. */
        @JvmStatic
        fun takeOff(application: Application, options: AirshipConfigOptions, onReady: ((UAirship) -> Unit)?) {
            val airship = synchronized(this) {
                flying(application) ?: UAirship(application, options).also { instance = it }
            }
            UALog.log(android.util.Log.INFO, null) { "Airship taking off, site ${options.site}" }
            onReady?.invoke(airship)
        }
    }
}
