package app.res

import com.cyvator.core.CyvatorApplication
import studios.Brand

/**
 * The running app's settings, read where no graph is injected: the brand it is built for (with no
 * brand stored, the app runs as Pure Barre, as AppConfigProvider resolves it).
 */
object AppConfig {

    val settings: Brand = Brand.PURE_BARRE

    /** Whether the app runs for this brand. */
    fun isForBrand(brand: Brand): Boolean =
        CyvatorApplication.requireInstance().appComponent.featureToggles() == brand
}
