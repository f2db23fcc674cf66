/*
 * Navigation arguments for the banking-details screen, read from a Bundle by fromBundle. Only
 * referring_screen is required. The other arguments default to null, and is_first_option defaults
 * to false. For PackageDto and BillingDetails, the class must implement Parcelable or
 * Serializable, or fromBundle throws UnsupportedOperationException.
 */
package app.billing.form

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.core.account.wrappers.PackageDto
import com.cyvator.core.billing.detail.entities.BillingDetails
import java.io.Serializable

data class UpdateBankingDetailsFragmentArgs(
    val referringScreen: String,
    val packageDetail: PackageDto?,
    val packageTitle: String?,
    val packageSubtitle: String?,
    val isFirstOption : Boolean,
    val billingDetails: BillingDetails?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdateBankingDetailsFragmentArgs {
            // Set before any read so that Parcelable or Serializable values such as PackageDto and
            // BillingDetails are unmarshalled with this class's loader.
            bundle.classLoader = UpdateBankingDetailsFragmentArgs::class.java.classLoader
            val __referringScreen: String
            // A missing key and a key stored with a null value both throw
            // IllegalArgumentException, with different messages.
            if (bundle.containsKey("referring_screen")) {
                __referringScreen = bundle.getString("referring_screen") ?: throw IllegalArgumentException("Argument \"referring_screen\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"referring_screen\" is missing and does not have an android:defaultValue")
            }
            val __packageDetail : PackageDto?
            if (bundle.containsKey("packageDetail")) {
                // Checks the declared class, not the stored value. A non-null value of another
                // type fails the cast with ClassCastException, and a stored null stays null.
                if (Parcelable::class.java.isAssignableFrom(PackageDto::class.java) || Serializable::class.java.isAssignableFrom(PackageDto::class.java)) {
                    __packageDetail = bundle.get("packageDetail") as PackageDto?
                } else {
                    throw UnsupportedOperationException(PackageDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __packageDetail = null
            }
            // An absent key gives null. A present key keeps whatever getString returns, including
            // null.
            var __packageTitle: String? = null
            if (bundle.containsKey("package_title")) {
                __packageTitle = bundle.getString("package_title")
            }
            var __packageSubtitle: String? = null
            if (bundle.containsKey("package_subtitle")) {
                __packageSubtitle = bundle.getString("package_subtitle")
            }
            // An absent key leaves false.
            var __isFirstOption = false
            if (bundle.containsKey("is_first_option")) {
                __isFirstOption = bundle.getBoolean("is_first_option")
            }

            val __billingDetails : BillingDetails?
            if (bundle.containsKey("billing_details")) {
                if (Parcelable::class.java.isAssignableFrom(BillingDetails::class.java) || Serializable::class.java.isAssignableFrom(BillingDetails::class.java)) {
                    __billingDetails = bundle.get("billing_details") as BillingDetails?
                } else {
                    throw UnsupportedOperationException(BillingDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __billingDetails = null
            }
            // Positional, in constructor order.
            return UpdateBankingDetailsFragmentArgs(__referringScreen, __packageDetail, __packageTitle, __packageSubtitle, __isFirstOption, __billingDetails)
        }
    }
}
