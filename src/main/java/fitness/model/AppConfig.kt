/*
 * Groups the server base URL, brand, build and version details, and keys in one immutable object.
 */
package fitness.model

import studios.Brand

class AppConfig(
    val baseUrl: String,
    val brand: Brand,
    private val buildType: String,
    val versionName: String,
    val versionCode: Int,
    val campId: String,
    val amplitudeApiKey: String
)
