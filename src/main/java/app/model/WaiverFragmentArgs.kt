/*
 * Rebuilds a waiver screen's arguments from an Android Bundle and enforces which keys are
 * required. fromBundle sets the class loader, then reads "studio", "nav_params",
 * "registration_form" and "has_referral" in that order. A missing or null studio or registration
 * form throws IllegalArgumentException. The optional values fall back to null or false. The result
 * implements NavArgs, so navigation code can hold it.
 */
package app.model

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.auth.RegistrationFormDto
import com.cyvator.core.studio.StudioDto
import java.io.Serializable

data class WaiverFragmentArgs(
    val studio: StudioDto,
    val registrationForm: RegistrationFormDto,
    val navParams: NavigationParams?,
    val hasReferral: Boolean
) : NavArgs {
    @Suppress("unchecked_cast")
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): WaiverFragmentArgs {
            // Bundle needs this class loader to unparcel app types such as StudioDto. Without it,
            // the reads below can fail.
            bundle.classLoader = WaiverFragmentArgs::class.java.classLoader
            val __studio : StudioDto
            if (bundle.containsKey("studio")) {
                // This check tests the declared class, not the stored value. If StudioDto were
                // neither Parcelable nor Serializable, every call would throw here, even when the
                // key is present.
                if (Parcelable::class.java.isAssignableFrom(StudioDto::class.java) || Serializable::class.java.isAssignableFrom(StudioDto::class.java)) {
                    // A key that is present but holds null throws. A value of another type fails
                    // the cast with ClassCastException.
                    __studio = bundle.get("studio") as StudioDto?
                        ?: throw IllegalArgumentException("Argument \"studio\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(StudioDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"studio\" is missing and does not have an android:defaultValue")
            }
            val __nav_params : NavigationParams?

            if (bundle.containsKey("nav_params")) {
                if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java) || Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                    __nav_params = bundle.get("nav_params") as NavigationParams?
                } else {
                    throw UnsupportedOperationException(NavigationParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __nav_params = null
            }

            val __registration_form : RegistrationFormDto
            if (bundle.containsKey("registration_form")) {
                if (Parcelable::class.java.isAssignableFrom(RegistrationFormDto::class.java) || Serializable::class.java.isAssignableFrom(RegistrationFormDto::class.java)) {
                    __registration_form = bundle.get("registration_form") as RegistrationFormDto?
                        ?: throw IllegalArgumentException("Argument \"registration_form\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(RegistrationFormDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"registration_form\" is missing and does not have an android:defaultValue")
            }

            // A missing "has_referral" key means no referral.
            val __hasReferral: Boolean  = if (bundle.containsKey("has_referral")) {
                bundle.getBoolean("has_referral")
            } else {
                false
            }
            // The constructor order (studio, form, nav params, referral) differs from the order
            // the keys are read.
            return WaiverFragmentArgs(__studio, __registration_form, __nav_params, __hasReferral)
        }
    }
}
