/*
 * Builds navigation directions that open a purchase screen with a package's id, title and optional
 * subtitle; callers get them only as NavDirections from the companion factory.
 */
package com.cyvator.billing.update

import android.os.Bundle
import app.res.ResourceIds
import androidx.navigation.NavDirections

class PurchaseScreens {
    private data class DisplayPurchaseScreen(private val packageId: String, private val packageTitle: String, private val packageSubtitle: String?) : NavDirections {
        override val actionId: Int = ResourceIds.L2

        /**
         * A fresh Bundle is built on every read, so changing one returned bundle leaves later
         * reads unaffected.
         */
        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString("package_id", packageId)
            bundle.putString("package_title", packageTitle)
            // A null subtitle is still stored under its key, with a null value.
            bundle.putString("package_subtitle", packageSubtitle)
            return bundle
        }
    }

    companion object Factory {
        /**
         * Returns the NavDirections interface, which keeps the private data class out of callers'
         * hands.
         */
        fun create(packageId: String, packageTitle: String, packageSubtitle: String?): NavDirections {
            return DisplayPurchaseScreen(packageId, packageTitle, packageSubtitle)
        }
    }
}
