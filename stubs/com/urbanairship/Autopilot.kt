// Stand-in for Urban Airship's Autopilot (com.urbanairship.Autopilot): the app's subclass, named in
// the manifest meta-data "com.urbanairship.autopilot", gives the configuration and decides when
// Airship may take off. Only the members the app calls or overrides.
package com.urbanairship

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager

open class Autopilot {

    open fun onAirshipReady(airship: UAirship) {
    }

    open fun createAirshipConfigOptions(context: Context): AirshipConfigOptions =
        AirshipConfigOptions.newBuilder().build()

    open fun isReady(context: Context): Boolean = true

    companion object {
        const val AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot"

        /**
         * Starts Airship with the autopilot that the manifest names, once it reports ready; does
         * nothing when none is named.
         */
        @JvmStatic
        fun automaticTakeOff(application: Application) {
            val name = application.packageManager
                .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString(AUTOPILOT_MANIFEST_KEY) ?: return
            val autopilot = Class.forName(name).getDeclaredConstructor().newInstance() as Autopilot
            if (autopilot.isReady(application)) {
                UAirship.takeOff(application, autopilot.createAirshipConfigOptions(application)) {
                    autopilot.onAirshipReady(it)
                }
            }
        }
    }
}
