package studios

/**
 * The studio brands the app serves. Each brand's key names it in the build settings and in the
 * members API's paths ("brands/{key}/locations"). The order sets the ordinals that the tables in
 * StudioBrands.kt and MilestoneProvider are keyed by.
 */
enum class Brand(val key: String) {
    AKT("akt"),
    BFT("bft"),
    CLUB_PILATES("clubpilates"),
    CLUB_PILATES_AU("clubpilates_au"),
    CLUB_PILATES_UK("clubpilates_uk"),
    CYCLE_BAR("cyclebar"),
    CYCLE_BAR_AU("cyclebar_au"),
    KINRGY("kinrgy"),
    ROW_HOUSE("rowhouse"),
    // Pure Barre, the brand the app is built for, offers the class points join (isLegacyCategory
    // is keyed by ordinal).
    PURE_BARRE("purebarre"),
    RUMBLE("rumble"),
    RUMBLE_AU("rumble_au"),
    STRETCHLAB("stretchlab"),
    STRETCHLAB_AU("stretchlab_au"),
    STRIDE("stride"),
    YOGA_SIX("yogasix"),
    TEST_BRAND("test");

    val brandId: String get() = key

    val slug: String get() = key

    /** Analytics keys by build type; analytics is not set up in this build, so each is empty. */
    val amplitudeKeys: Map<String, Any> get() = mapOf("release" to "")

    /** The members API host; the code names the one host for every environment. */
    val devBaseUrl: String get() = "https://members.classbook.example/api/"

    val stagingBaseUrl: String get() = "https://members.classbook.example/api/"

    val productionBaseUrl: String get() = "https://members.classbook.example/api/"

    /** The name of the brand's Airship notification channel. */
    val channelName: String get() = key

    /** Airship credentials by build type; push messaging is not set up in this build, so each is empty. */
    val environments: Map<String, Any> get() = mapOf("release" to EnvironmentConfig(appKey = "", appSecret = ""))

    /** The page at [path] on the brand's website (the plans screens open a studio's page by its id). */
    fun websiteUrl(path: String): String = "https://$key.classbook.example/$path"

    companion object {
        fun fromKey(key: String): Brand = entries.first { it.key.equals(key, ignoreCase = true) }

        fun fromName(name: String): Brand? = entries.firstOrNull { it.key.equals(name, ignoreCase = true) }
    }
}
