package fitness.model

import studios.Brand

/**
 * Startup settings; buildType is private and not exposed to callers.
 */
class AppConfig(
    val apiUrl: String,
    val brand: Brand,
    private val buildType: String,
    val appName: String,
    val versionCode: Int,
    val okHttpVersion: String,
    val amplitudeApiKey: String
)
