/*
 * Reads the referral screen's navigation argument out of a Bundle. The "referral_offer" key must
 * be present, though its value may be null. A missing key throws IllegalArgumentException, and a
 * PromoOffer class that is neither Parcelable nor Serializable throws
 * UnsupportedOperationException.
 */
package app.signup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.api.entities.PromoOffer
import java.io.Serializable

data class ReferFriendFragmentArgs(val referralOffer: PromoOffer?) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ReferFriendFragmentArgs {
            // The class loader is set first so Parcelable values can be unmarshalled into the
            // app's own classes.
            bundle.classLoader = ReferFriendFragmentArgs::class.java.classLoader
            val __referralOffer : PromoOffer?
            if (bundle.containsKey("referral_offer")) {
                if (Parcelable::class.java.isAssignableFrom(PromoOffer::class.java) ||
                        Serializable::class.java.isAssignableFrom(PromoOffer::class.java)) {
                    __referralOffer = bundle.get("referral_offer") as PromoOffer?
                } else {
                    throw UnsupportedOperationException(PromoOffer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"referral_offer\" is missing and does not have an android:defaultValue")
            }
            return ReferFriendFragmentArgs(__referralOffer)
        }
    }
}
