/*
 * Builds the navigation requests for the purchase screen, its help page and spot selection. The
 * help request uses ActionOnlyNavDirections, which carries no arguments. The other two return
 * private data classes that put their values into a new Bundle each time arguments is read.
 */
package com.cyvator.purchase

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvator.core.booking.entities.SpotSelectionDto
import app.res.ResourceIds
import java.io.Serializable

class PurchaseScreenDirections private constructor() {
    companion object {

        /**
         * packageSubtitle may be null, and it is then stored under package_subtitle as a null
         * string rather than left out.
         */
        fun toPurchaseScreen(packageId: String, packageTitle: String, packageSubtitle: String?) : NavDirections =
            DisplayPurchaseScreen(
                packageId = packageId, packageTitle = packageTitle, packageSubtitle = packageSubtitle)

        fun toPurchaseHelp() : NavDirections {
            return ActionOnlyNavDirections(ResourceIds.purchaseHelp)
        }

        /**
         * Both values default to null, so toSpotSelection() yields a request whose data and
         * class_id entries hold null, provided SpotSelectionDto is Parcelable or Serializable.
         */
        fun toSpotSelection(data: SpotSelectionDto? = null, classId: String? = null) : NavDirections =
            DisplaySpotSelection(data = data, classId = classId)

    }

    private data class DisplayPurchaseScreen(
        val packageId: String,
        val packageTitle: String,
        val packageSubtitle: String?
    ) : NavDirections {
        override val actionId = ResourceIds.purchaseScreen
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putString("package_id", packageId)
                    putString("package_title", packageTitle)
                    putString("package_subtitle", packageSubtitle)
                }
            }
    }

    private data class DisplaySpotSelection(
        val data: SpotSelectionDto? = null,
        val classId: String? = null
    ) : NavDirections {
        override val actionId = ResourceIds.spotSelection
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    // The branch is chosen from SpotSelectionDto's class, with Parcelable tried
                    // first; if it implements neither, no data key is written.
                    when {
                        Parcelable::class.java.isAssignableFrom(SpotSelectionDto::class.java) ->
                            putParcelable("data", data as Parcelable?)
                        Serializable::class.java.isAssignableFrom(SpotSelectionDto::class.java) ->
                            putSerializable("data", data as Serializable?)
                    }
                    putString("class_id", classId)
                }
            }
    }
}
