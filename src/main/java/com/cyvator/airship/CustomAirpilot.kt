/*
 * Sets up the Airship push SDK through its Autopilot hook. isReady lets takeoff happen only when
 * the app settings mark a studio with promo. createAirshipConfigOptions then builds the options
 * from the release environment's key and secret. After takeoff, onAirshipReady registers an extra
 * high-importance notification channel.
 */
package com.cyvator.airship

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.res.AppConfig
import app.res.ColorIds
import app.res.DrawableIds
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import com.urbanairship.push.notifications.NotificationChannelCompat
import studios.EnvironmentConfig
import studios.isStudioWithPromo

class CustomAirpilot : Autopilot() {
    private var appContext: Context? = null

    override fun onAirshipReady(airship: UAirship) {
        super.onAirshipReady(airship)

        val channel = NotificationChannelCompat(
            "airship_custom_channel",
            AppConfig.settings.channelName,
            NotificationManagerCompat.IMPORTANCE_HIGH
        )

        airship.pushManager.notificationChannelRegistry.createNotificationChannel(channel)
    }

    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
        val configBuilder: AirshipConfigOptions.Builder = AirshipConfigOptions.newBuilder()
        // Both credentials come only from the "release" entry; if the map has no such entry, the
        // null value fails the cast and config creation throws.
        configBuilder.setProductionAppKey((AppConfig.settings.environments["release"] as EnvironmentConfig).appKey)
            .setProductionAppSecret((AppConfig.settings.environments["release"] as EnvironmentConfig).appSecret)
        configBuilder.setSite(AirshipConfigOptions.SITE_US)
        configBuilder.setNotificationAccentColor(ContextCompat.getColor(context, ColorIds.notificationAccent))
            .setNotificationIcon(DrawableIds.notificationIcon)
            .setNotificationChannel("com.urbanairship.default")
        configBuilder.setUrlAllowList(arrayOf("*"))
        appContext = context
        return configBuilder.build()
    }

    /**
     * Returning false keeps Airship from taking off for this launch, so neither method above runs.
     */
    override fun isReady(context: Context): Boolean {
        return AppConfig.settings.isStudioWithPromo()
    }
}
