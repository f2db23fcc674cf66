/*
 * Turns each visible brand into a filter row that carries its display name, slug and logo, with a
 * separate toggle state for each row.
 */
package app.xpass.models

import androidx.annotation.DrawableRes
import app.model3.Brand
import app.model3.ToggleState
import app.res.DrawableIds

class FilterItem {
    var title:String = ""
    var subtitle:String = ""
    /**
     * Holds a drawable id, not a position: the default logo until buildAll swaps in the brand's
     * logoRes.
     */
    @DrawableRes
    var sortOrder:Int = DrawableIds.defaultLogo
    val options = ToggleState()

    companion object {
        // Builds one item per brand, in the order Brand.getVisibleBrands() returns, each with its options
        // enabled.
        fun buildAll():List<FilterItem> {
            return Brand.getVisibleBrands().map { brand ->
                FilterItem().apply {
                    title = brand.displayName
                    subtitle = brand.slug
                    sortOrder = brand.logoRes
                    options.setEnabled(true)
                }
            }.toList()
        }
    }
}
