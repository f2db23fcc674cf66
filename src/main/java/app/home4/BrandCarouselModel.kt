/*
 * One carousel entry, an image URL plus a string resource id; defaults mirror
 * StudioBrand.selectableBrands in order.
 */
package app.home4

import androidx.annotation.StringRes
import fitness.model.StudioBrand

data class BrandCarouselModel(
    val brandImage: String,
    @param:StringRes val brandName: Int
) {

    companion object {
        fun getDefaultBrands(): List<BrandCarouselModel> {
            return StudioBrand.selectableBrands.map {
                BrandCarouselModel(it.headerImageUrl, it.labelResId)
            }
        }
    }
}
