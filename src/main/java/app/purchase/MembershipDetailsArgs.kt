/*
 * Holds the two navigation arguments for membership details and rebuilds them from a Bundle.
 * fromBundle checks membership_name first and then price_description. It throws
 * IllegalArgumentException on the first key that is absent or holds null, so both values are
 * non-null once it returns.
 */
package app.purchase

import android.os.Bundle
import androidx.navigation.NavArgs

data class MembershipDetailsArgs(val membershipName: String, val priceDescription: String) :
    NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MembershipDetailsArgs {
            // Set before any read so the bundle unparcels its contents with this class's loader.
            bundle.classLoader = MembershipDetailsArgs::class.java.classLoader
            if (!bundle.containsKey("membership_name")) {
                throw IllegalArgumentException("Required argument \"membership_name\" is missing and does not have an android:defaultValue")
            } else {
                val membershipName = bundle.getString("membership_name")
                    ?: throw IllegalArgumentException("Argument \"membership_name\" is marked as non-null but was passed a null value.")
                if (!bundle.containsKey("price_description")) {
                    throw IllegalArgumentException("Required argument \"price_description\" is missing and does not have an android:defaultValue")
                } else {
                    val priceDescription = bundle.getString("price_description")
                        ?: throw IllegalArgumentException("Argument \"price_description\" is marked as non-null but was passed a null value.")

                    return MembershipDetailsArgs(membershipName, priceDescription)
                }
            }
        }
    }
}
