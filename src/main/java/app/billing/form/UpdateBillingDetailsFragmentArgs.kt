/*
 * Holds the navigation arguments for the billing-details update screen and rebuilds them from a
 * Bundle. fromBundle reads each key in turn and requires referring_screen to be present and
 * non-null. Absent optional objects and strings become null, and an absent is_first_option becomes
 * false. The result is a data class, so two argument sets compare by value.
 */
package app.billing.form

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.core.account.wrappers.PackageDto
import com.cyvator.core.billing.detail.entities.BillingDetails
import java.io.Serializable

data class UpdateBillingDetailsFragmentArgs(
    val referringScreen: String,
    val packageDetail: PackageDto?,
    val packageTitle: String?,
    val packageSubtitle: String?,
    val isFirstOption: Boolean,
    val billingDetails: BillingDetails?
): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdateBillingDetailsFragmentArgs {
            // Set before any read so that the Parcelable or Serializable values below are unpacked
            // with a loader that can resolve PackageDto and BillingDetails.
            bundle.classLoader = UpdateBillingDetailsFragmentArgs::class.java.classLoader
            // Required argument: a missing key and a key mapped to null both throw
            // IllegalArgumentException, so every caller must put a non-null referring_screen.
            val __referringScreen : String?
            if (bundle.containsKey("referring_screen")) {
                __referringScreen = bundle.getString("referring_screen")
                if (__referringScreen == null) {
                    throw IllegalArgumentException("Argument \"referring_screen\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"referring_screen\" is missing and does not have an android:defaultValue")
            }
            val __packageDetail : PackageDto?
            if (bundle.containsKey("packageDetail")) {
                // The key here is spelled packageDetail in camelCase, unlike the snake_case keys
                // elsewhere, so whoever fills the bundle must match it exactly. The type check
                // fails only if PackageDto implements neither interface, and it is reached only
                // when the key is present.
                if (Parcelable::class.java.isAssignableFrom(PackageDto::class.java) ||
                    Serializable::class.java.isAssignableFrom(PackageDto::class.java)) {
                    // A stored value of some other type makes this cast throw ClassCastException
                    // instead of yielding null.
                    @Suppress("UNCHECKED_CAST")
                    __packageDetail = bundle.get("packageDetail") as PackageDto?
                } else {
                    throw UnsupportedOperationException(
                        PackageDto::class.java.name +
                            " must implement Parcelable or Serializable or must be an" +
                            " Enum."
                    )
                }
            } else {
                __packageDetail = null
            }
            // Titles are optional: a missing key gives null, and a present key yields whatever
            // string was stored, which may itself be null.
            val __package_title : String?
            if (bundle.containsKey("package_title")) {
                __package_title = bundle.getString("package_title")
            } else {
                __package_title = null
            }
            val __package_subtitle : String?
            if (bundle.containsKey("package_subtitle")) {
                __package_subtitle = bundle.getString("package_subtitle")
            } else {
                __package_subtitle = null
            }
            // Defaults to false when absent; for example, a bundle without is_first_option yields
            // isFirstOption = false.
            val __isFirstOption : Boolean
            if (bundle.containsKey("is_first_option")) {
                __isFirstOption = bundle.getBoolean("is_first_option")
            } else {
                __isFirstOption = false
            }
            val __billingDetails : BillingDetails?
            if (bundle.containsKey("billing_details")) {
                // Follows the same pattern as packageDetail: an absent key gives null, and a
                // present key is cast to BillingDetails.
                if (Parcelable::class.java.isAssignableFrom(BillingDetails::class.java) ||
                    Serializable::class.java.isAssignableFrom(BillingDetails::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    __billingDetails = bundle.get("billing_details") as BillingDetails?
                } else {
                    throw UnsupportedOperationException(
                        BillingDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an" +
                            " Enum."
                    )
                }
            } else {
                __billingDetails = null
            }
            return UpdateBillingDetailsFragmentArgs(
                referringScreen = __referringScreen,
                packageDetail = __packageDetail,
                packageTitle = __package_title,
                packageSubtitle = __package_subtitle,
                isFirstOption = __isFirstOption,
                billingDetails = __billingDetails
            )
        }
    }
}
