package app.res

import studios.Brand

/**
 * The build's own settings: the brand it is built for. With no brand stored, the app runs as
 * Pure Barre, as AppConfigProvider resolves it.
 */
object AppConfig {

    val settings: Brand = Brand.PURE_BARRE

    /** Whether the app is built for this brand. */
    fun isForBrand(brand: Brand): Boolean = settings == brand
}
