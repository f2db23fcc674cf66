/*
 * Builds the navigation requests that open the add-bank and add-payment screens with the same six
 * values. Each companion factory fills the optional values with null or false. It then returns a
 * private data class whose actionId picks the destination and whose arguments getter packs the
 * values into a new Bundle on each read. The two data classes write identical keys, so a change to
 * one key or type has to be made in both to keep the two screens reading the same arguments.
 */
package com.cyvator.purchase

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvator.core.account.wrappers.PackageDto
import com.cyvator.core.billing.detail.entities.BillingDetails
import app.res.ResourceIds
import java.io.Serializable

class PaymentDirections private constructor() {
    companion object {

        /**
         * referringScreen is the only required value: toAddBank("x") gives a request with null
         * package and billing values and isFirstOption false.
         */
        fun toAddBank(
            referringScreen: String,
            packageDetail: PackageDto? = null,
            packageTitle: String? = null,
            packageSubtitle: String? = null,
            isFirstOption: Boolean = false,
            billingDetails: BillingDetails? = null
        ) : NavDirections =
            DisplayAddBank(referringScreen = referringScreen, packageDetail = packageDetail, packageTitle = packageTitle, packageSubtitle = packageSubtitle, isFirstOption = isFirstOption, billingDetails = billingDetails)

        fun toAddPayment(
            referringScreen: String,
            packageDetail: PackageDto? = null,
            packageTitle: String? = null,
            packageSubtitle: String? = null,
            isFirstOption: Boolean = false,
            billingDetails: BillingDetails? = null
        ) : NavDirections =
            DisplayAddPayment(referringScreen = referringScreen, packageDetail = packageDetail, packageTitle = packageTitle, packageSubtitle = packageSubtitle, isFirstOption = isFirstOption, billingDetails = billingDetails)

    }

    /**
     * As a data class, two requests built from equal values compare equal and share a hash code.
     */
    private data class DisplayAddBank(
        val referringScreen: String,
        val packageDetail: PackageDto?,
        val packageTitle: String?,
        val packageSubtitle: String?,
        val isFirstOption: Boolean,
        val billingDetails: BillingDetails?
    ) : NavDirections {
        override val actionId = ResourceIds.addBank
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    // The keys mix snake_case with the camelCase packageDetail, so readers must
                    // use each spelling exactly.
                    putString("referring_screen", referringScreen)
                    // The branch is chosen from PackageDto's class, not from the value, so a null
                    // packageDetail is still written as a null entry. Parcelable is tested first,
                    // so a type implementing both interfaces goes through putParcelable. If
                    // PackageDto implements neither, the when has no else branch and no
                    // packageDetail key is written.
                    when {
                        Parcelable::class.java.isAssignableFrom(PackageDto::class.java) ->
                            putParcelable("packageDetail", packageDetail as Parcelable?)
                        Serializable::class.java.isAssignableFrom(PackageDto::class.java) ->
                            putSerializable("packageDetail", packageDetail as Serializable?)
                    }
                    putString("package_title", packageTitle)
                    putString("package_subtitle", packageSubtitle)
                    putBoolean("is_first_option", isFirstOption)
                    // BillingDetails follows the same rule: Parcelable first, then Serializable,
                    // and no billing_details entry if it is neither.
                    when {
                        Parcelable::class.java.isAssignableFrom(BillingDetails::class.java) ->
                            putParcelable("billing_details", billingDetails as Parcelable?)
                        Serializable::class.java.isAssignableFrom(BillingDetails::class.java) ->
                            putSerializable("billing_details", billingDetails as Serializable?)
                    }
                }
            }
    }

    private data class DisplayAddPayment(
        val referringScreen: String,
        val packageDetail: PackageDto?,
        val packageTitle: String?,
        val packageSubtitle: String?,
        val isFirstOption: Boolean,
        val billingDetails: BillingDetails?
    ) : NavDirections {
        /**
         * Only this id differs from DisplayAddBank; the bundle built below has the same keys in
         * the same order.
         */
        override val actionId = ResourceIds.addPayment
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putString("referring_screen", referringScreen)
                    when {
                        Parcelable::class.java.isAssignableFrom(PackageDto::class.java) ->
                            putParcelable("packageDetail", packageDetail as Parcelable?)
                        Serializable::class.java.isAssignableFrom(PackageDto::class.java) ->
                            putSerializable("packageDetail", packageDetail as Serializable?)
                    }
                    putString("package_title", packageTitle)
                    putString("package_subtitle", packageSubtitle)
                    putBoolean("is_first_option", isFirstOption)
                    when {
                        Parcelable::class.java.isAssignableFrom(BillingDetails::class.java) ->
                            putParcelable("billing_details", billingDetails as Parcelable?)
                        Serializable::class.java.isAssignableFrom(BillingDetails::class.java) ->
                            putSerializable("billing_details", billingDetails as Serializable?)
                    }
                }
            }
    }
}
