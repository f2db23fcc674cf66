/*
 * Builds the navigation directions for the screens that update banking details and billing
 * details. The two private data classes have the same fields and write the same bundle keys, and
 * differ only in their actionId. Callers reach them only through the companion factories, where
 * referringScreen is the only required argument. Each bundle is rebuilt from the fields every time
 * arguments is read, and each DTO is stored as Parcelable or Serializable, whichever its type
 * implements.
 */
package com.cyvator.billing.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.res.ResourceIds
import com.cyvator.core.account.wrappers.PackageDto
import com.cyvator.core.billing.detail.entities.BillingDetails
import java.io.Serializable

public class BillingDetailNavigation {
    /**
     * Update banking details
     */
    private data class DisplayUpdateBankingDetails(
        val referringScreen: String,
        val packageDetail: PackageDto? = null,
        val packageTitle: String? = null,
        val packageSubtitle: String? = null,
        val isFirstOption: Boolean = false,
        val billingDetails: BillingDetails? = null,
    ) : NavDirections {
        /**
         * This action id is the only difference from DisplayUpdateBillingDetails.
         */
        override val actionId: Int = ResourceIds.displayUpdateBankingDetails

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // referringScreen is non-null, so this key always holds a real string.
                bundle.putString("referring_screen", referringScreen)
                // The DTO is written as Parcelable if its type implements that, otherwise as
                // Serializable; if it implements neither, the packageDetail key is left out.
                if (Parcelable::class.java.isAssignableFrom(PackageDto::class.java)) {
                    bundle.putParcelable("packageDetail", packageDetail as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PackageDto::class.java)) {
                    bundle.putSerializable("packageDetail", packageDetail as Serializable?)
                }
                // Null titles are still written, so these keys exist with null values rather than
                // being absent.
                bundle.putString("package_title", packageTitle)
                bundle.putString("package_subtitle", packageSubtitle)
                // BillingDetailFragment passes its bothDetailsUnset flag here; the default is
                // false.
                bundle.putBoolean("is_first_option", isFirstOption)
                // Same choice as for packageDetail: with neither interface, billing_details is
                // omitted, and a null value is otherwise stored as null.
                if (Parcelable::class.java.isAssignableFrom(BillingDetails::class.java)) {
                    bundle.putParcelable("billing_details", billingDetails as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(BillingDetails::class.java)) {
                    bundle.putSerializable("billing_details", billingDetails as Serializable?)
                }
                return bundle
            }
    }

    /**
     * Update billing details
     */
    private data class DisplayUpdateBillingDetails(
        val referringScreen: String,
        val packageDetail: PackageDto? = null,
        val packageTitle: String? = null,
        val packageSubtitle: String? = null,
        val isFirstOption: Boolean = false,
        val billingDetails: BillingDetails? = null,
    ) : NavDirections {
        /**
         * Unlike the banking route, this action id leads to the billing details screen, but the
         * bundle below is built identically.
         */
        override val actionId: Int = ResourceIds.displayUpdateBillingDetails

        override val arguments: Bundle
            get() {
                // The same keys are written in the same order as the banking bundle, so both
                // destinations receive an identical key set.
                val bundle = Bundle()
                bundle.putString("referring_screen", referringScreen)
                if (Parcelable::class.java.isAssignableFrom(PackageDto::class.java)) {
                    bundle.putParcelable("packageDetail", packageDetail as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PackageDto::class.java)) {
                    bundle.putSerializable("packageDetail", packageDetail as Serializable?)
                }
                bundle.putString("package_title", packageTitle)
                bundle.putString("package_subtitle", packageSubtitle)
                bundle.putBoolean("is_first_option", isFirstOption)
                if (Parcelable::class.java.isAssignableFrom(BillingDetails::class.java)) {
                    bundle.putParcelable("billing_details", billingDetails as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(BillingDetails::class.java)) {
                    bundle.putSerializable("billing_details", billingDetails as Serializable?)
                }
                return bundle
            }
    }

    public companion object {
        /**
         * BillingDetailFragment supplies only referringScreen, isFirstOption and billingDetails,
         * leaving the three package arguments null.
         */
        public fun updateBankingDetails(
            referringScreen: String,
            packageDetail: PackageDto? = null,
            packageTitle: String? = null,
            packageSubtitle: String? = null,
            isFirstOption: Boolean = false,
            billingDetails: BillingDetails? = null,
        ): NavDirections = DisplayUpdateBankingDetails(
            referringScreen,
            packageDetail,
            packageTitle,
            packageSubtitle,
            isFirstOption,
            billingDetails
        )

        /**
         * Takes the same parameters as updateBankingDetails and differs only in which private
         * direction type, and so which action id, it returns.
         */
        public fun updateBillingDetails(
            referringScreen: String,
            packageDetail: PackageDto? = null,
            packageTitle: String? = null,
            packageSubtitle: String? = null,
            isFirstOption: Boolean = false,
            billingDetails: BillingDetails? = null,
        ): NavDirections = DisplayUpdateBillingDetails(
            referringScreen,
            packageDetail,
            packageTitle,
            packageSubtitle,
            isFirstOption,
            billingDetails
        )
    }
}
