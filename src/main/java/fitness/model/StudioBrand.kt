/*
 * Lists the studio brands the app knows, including regional variants marked by an _AU or _UK
 * suffix. It maps each brand to a label resource and a header image address. Both mappings are
 * exhaustive when expressions with no else branch, so adding a constant will not compile until it
 * has both a label and an image.
 */
package fitness.model

import time.format.BrandLabelIds

enum class StudioBrand {
    AKT,
    CLUBPILATES,
    CLUBPILATES_AU,
    CLUBPILATES_UK,
    CYCLEBAR,
    CYCLEBAR_AU,
    PUREBARRE,
    ROWHOUSE,
    STRETCHLAB,
    STRETCHLAB_AU,
    STRIDE,
    XPO,
    YOGASIX,
    RUMBLE,
    RUMBLE_AU,
    BFT;


    /**
     * Regional variants share the label of the constant without the suffix. For example, both the
     * _AU and _UK variants of a brand resolve to the same id as the base constant.
     */
    val labelResId: Int
        get() = when (this) {
            AKT -> BrandLabelIds.AKT
            CYCLEBAR, CYCLEBAR_AU -> BrandLabelIds.CYCLEBAR
            STRIDE -> BrandLabelIds.STRIDE
            XPO -> BrandLabelIds.XPO
            CLUBPILATES, CLUBPILATES_AU, CLUBPILATES_UK -> BrandLabelIds.CLUBPILATES
            STRETCHLAB, STRETCHLAB_AU -> BrandLabelIds.STRETCHLAB
            ROWHOUSE -> BrandLabelIds.ROWHOUSE
            PUREBARRE -> BrandLabelIds.PUREBARRE
            YOGASIX -> BrandLabelIds.YOGASIX
            RUMBLE, RUMBLE_AU -> BrandLabelIds.RUMBLE
            BFT -> BrandLabelIds.BFT
        }

    /**
     * Regional variants reuse the image of their base brand, the same way labelResId groups them.
     */
    val headerImageUrl: String
        get() = when (this) {
            PUREBARRE -> "https://assets.example/app/purebarre/brand_header.jpg"
            STRIDE -> "https://assets.example/app/stride/brand_header.jpg"
            RUMBLE, RUMBLE_AU -> "https://assets.example/app/rumble/brand_header.jpg"
            STRETCHLAB, STRETCHLAB_AU -> "https://assets.example/app/stretchlab/brand_header.jpg"
            AKT -> "https://assets.example/app/akt/brand_header.jpg"
            BFT -> "https://assets.example/app/bft/brand_header.jpg"
            YOGASIX -> "https://assets.example/app/yogasix/brand_header.jpg"
            CLUBPILATES, CLUBPILATES_AU, CLUBPILATES_UK -> "https://assets.example/app/clubpilates/brand_header.jpg"
            CYCLEBAR, CYCLEBAR_AU -> "https://assets.example/app/cyclebar/brand_header.jpg"
            ROWHOUSE -> "https://assets.example/app/rowhouse/brand_header.jpg"
            XPO -> ""
        }


    companion object {
        /**
         * This is a getter, so each read builds a new list from entries in declaration order,
         * leaving out XPO.
         */
        val selectableBrands: List<StudioBrand>
            get() = entries.filter { it != XPO }
    }
}
