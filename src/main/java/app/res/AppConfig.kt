package app.res

import com.cyvator.core.CyvatorApplication
import studios.Brand

/**
 * The running app's settings, read where no graph is injected.
 */
object AppConfig {

    /** Whether the app runs for this brand. */
    fun isForBrand(brand: Brand): Boolean =
        CyvatorApplication.requireInstance().appComponent.featureToggles() == brand
}
