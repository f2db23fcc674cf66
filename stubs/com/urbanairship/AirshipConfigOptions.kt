// Stand-in for Urban Airship's configuration (com.urbanairship.AirshipConfigOptions): the values
// the app sets through its builder, kept for the stand-in UAirship. Only the members the app calls.
package com.urbanairship

class AirshipConfigOptions private constructor(builder: Builder) {
    val productionAppKey: String? = builder.productionAppKey
    val productionAppSecret: String? = builder.productionAppSecret
    val site: String = builder.site
    val notificationAccentColor: Int = builder.notificationAccentColor
    val notificationIcon: Int = builder.notificationIcon
    val notificationChannel: String? = builder.notificationChannel
    val urlAllowList: List<String> = builder.urlAllowList

    /**
     * Airship's own Builder has a public constructor; this one is internal, so Kotlin code outside
     * this module can get a builder only through newBuilder().
     */
    class Builder internal constructor() {
        internal var productionAppKey: String? = null
        internal var productionAppSecret: String? = null
        internal var site: String = SITE_US
        internal var notificationAccentColor: Int = 0
        internal var notificationIcon: Int = 0
        internal var notificationChannel: String? = null
        internal var urlAllowList: List<String> = emptyList()

        fun setProductionAppKey(appKey: String?): Builder = apply { productionAppKey = appKey }

        fun setProductionAppSecret(appSecret: String?): Builder = apply { productionAppSecret = appSecret }

        fun setSite(site: String): Builder = apply { this.site = site }

        fun setNotificationAccentColor(color: Int): Builder = apply { notificationAccentColor = color }

        fun setNotificationIcon(icon: Int): Builder = apply { notificationIcon = icon }

        fun setNotificationChannel(channel: String?): Builder = apply { notificationChannel = channel }

        fun setUrlAllowList(urls: Array<String>?): Builder = apply { urlAllowList = urls?.toList() ?: emptyList() }

        fun build(): AirshipConfigOptions = AirshipConfigOptions(this)
    }

    companion object {
        const val SITE_US = "US"

        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
