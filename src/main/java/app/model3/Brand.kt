package app.model3

import app.res.BookingHours
import app.res.DrawableIds

/**
 * Brand enum representing different fitness brands supported by the app.
 *
 * @property displayName Name of the brand rendered properly
 * @property slug Identifier used to look up the brand
 */

enum class Brand {

    AKT,
    CLUBPILATES,
    CYCLEBAR,
    PUREBARRE,
    ROWHOUSE,
    STRETCHLAB,
    STRIDE,
    XPO,
    YOGASIX;

    /**
     * Gets the display name of the brand.
     *
     * @return Human-readable brand name (e.g., "AKT" for AKT)
     */

    val displayName: String
        get() = when (this) {

            AKT -> "AKT"

            CLUBPILATES -> "Club Pilates"

            CYCLEBAR -> "Cycle Bar"

            PUREBARRE -> "Pure Barre"

            ROWHOUSE -> "Row House"

            STRETCHLAB -> "StretchLab"

            STRIDE -> "Stride Fitness"

            XPO -> "Xpass"

            YOGASIX -> "YogaSix"

        }

    /**
     * Gets the drawable resource ID for the logo in its NORMAL form.
     *
     * @return Logo Image resource ID
     */

    val logoRes: Int
        get() = when (this) {

            AKT -> DrawableIds.AKT_LOGO

            CLUBPILATES -> DrawableIds.CLUBPILATES_LOGO

            CYCLEBAR -> DrawableIds.CYCLEBAR_LOGO

            PUREBARRE -> DrawableIds.PUREBARRE_LOGO

            ROWHOUSE -> DrawableIds.ROWHOUSE_LOGO

            STRETCHLAB -> DrawableIds.STRETCHLAB_LOGO

            STRIDE -> DrawableIds.STRIDE_LOGO

            XPO -> DrawableIds.XPO_LOGO

            YOGASIX -> DrawableIds.YOGASIX_LOGO

        }

    /**
     * Gets the complete URL for the brand's header image.
     *
     * @return Full URL to the header image, empty for XPO
     */

    val headerImageUrl: String
        get() = when (this) {

            // Each header URL is built from the same base plus the brand's slug folder.
            AKT -> "https://assets.example/app/akt/brand_header.jpg"

            CLUBPILATES -> "https://assets.example/app/clubpilates/brand_header.jpg"

            CYCLEBAR -> "https://assets.example/app/cyclebar/brand_header.jpg"

            PUREBARRE -> "https://assets.example/app/purebarre/brand_header.jpg"

            ROWHOUSE -> "https://assets.example/app/rowhouse/brand_header.jpg"

            STRETCHLAB -> "https://assets.example/app/stretchlab/brand_header.jpg"

            STRIDE -> "https://assets.example/app/stride/brand_header.jpg"

            // XPO has no header image, so callers must handle an empty string here.
            XPO -> ""

            YOGASIX -> "https://assets.example/app/yogasix/brand_header.jpg"

        }

    /**
     * Gets the drawable resource ID for the logo in its "TITLE" form.
     *
     * @return Logo Title Image resource ID
     */

    val titleRes: Int
        get() = when (this) {

            AKT -> DrawableIds.AKT_TITLE

            CLUBPILATES -> DrawableIds.CLUBPILATES_TITLE

            CYCLEBAR -> DrawableIds.CYCLEBAR_TITLE

            PUREBARRE -> DrawableIds.PUREBARRE_TITLE

            ROWHOUSE -> DrawableIds.ROWHOUSE_TITLE

            STRETCHLAB -> DrawableIds.STRETCHLAB_TITLE

            STRIDE -> DrawableIds.STRIDE_TITLE

            XPO -> DrawableIds.XPO_TITLE

            YOGASIX -> DrawableIds.YOGASIX_TITLE

        }

    /**
     * Gets the slug identifying the brand.
     *
     * @return Brand slug identifier
     */

    val slug: String
        get() = when (this) {

            AKT -> "akt"

            CLUBPILATES -> "clubpilates"

            CYCLEBAR -> "cyclebar"

            PUREBARRE -> "purebarre"

            ROWHOUSE -> "rowhouse"

            STRETCHLAB -> "stretchlab"

            STRIDE -> "stride"

            // The XPO slug does not follow its name, so lookups by "xpo" fall through to the
            // default in fromId and still return XPO.
            XPO -> "testbrand"

            YOGASIX -> "yogasix"

        }

    /**
     * The visible list fixes the display order, which is not the declaration order: ROWHOUSE comes
     * before PUREBARRE and STRIDE comes last.
     */
    companion object {

        /**
         * Gets list of brands that should be visible to users.
         *
         * Always contains the eight studio brands;
         * XPO is added unless it is hidden.
         *
         * @return List of visible Brand objects
         */

        fun getVisibleBrands(): List<Brand> {

            return buildList {

                add(AKT)

                add(CLUBPILATES)

                add(CYCLEBAR)

                add(ROWHOUSE)

                add(PUREBARRE)

                add(STRETCHLAB)

                add(YOGASIX)

                add(STRIDE)

                // XPO is listed last and only while BookingHours.hideXpo is false, so the list
                // holds eight or nine brands.
                if (!BookingHours.hideXpo) {
                    add(XPO)
                }

            }

        }

        /**
         * Converts a brand slug string to a Brand enum.
         *
         * @param slug Brand slug to look up
         * @return Matching Brand enum or XPO if not found
         */

        fun fromId(slug: String): Brand {

            // Matching ignores case. An unknown, empty or unmatched slug always maps to XPO, so
            // this never fails.
            return entries.find { it.slug.equals(slug, ignoreCase = true) } ?: XPO

        }

    }

}
