/*
 * Reads the details screen's four navigation arguments out of a Bundle. Only "user_phone" is
 * required, and it must be a non-null string. "studio", "nav_params" and "registration_form" fall
 * back to null when their key is absent and may also be passed as null. For example, a bundle
 * holding just user_phone = "555" yields ("555", null, null, null), while one without user_phone
 * throws IllegalArgumentException.
 */
package app.signup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.auth.RegistrationFormDto
import com.cyvator.core.studio.StudioDto
import java.io.Serializable

data class YourDetailsFragmentArgs(
        val userPhone: String,
        val studio: StudioDto?,
        val navParams: NavigationParams?,
        val registrationForm: RegistrationFormDto?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): YourDetailsFragmentArgs {
            // Setting the class loader before any read lets the Parcelable arguments be rebuilt as
            // this app's classes.
            bundle.classLoader = YourDetailsFragmentArgs::class.java.classLoader
            val __userPhone : String?
            if (bundle.containsKey("user_phone")) {
                __userPhone = bundle.getString("user_phone")
                // A present key holding null is rejected separately from a missing key, with a
                // different message.
                if (__userPhone == null) {
                    throw IllegalArgumentException("Argument \"user_phone\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"user_phone\" is missing and does not have an android:defaultValue")
            }
            var __studio : StudioDto?
            if (bundle.containsKey("studio")) {
                // The check runs on the declared class at runtime, so a StudioDto that is neither
                // Parcelable nor Serializable fails even when the bundle value itself is null.
                if (Parcelable::class.java.isAssignableFrom(StudioDto::class.java) ||
                        Serializable::class.java.isAssignableFrom(StudioDto::class.java)) {
                    // The cast throws ClassCastException if the stored value is some other
                    // non-null type.
                    __studio = bundle.get("studio") as StudioDto?
                } else {
                    throw UnsupportedOperationException(StudioDto::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __studio = null
            }
            var __navParams : NavigationParams?
            if (bundle.containsKey("nav_params")) {
                if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                    __navParams = bundle.get("nav_params") as NavigationParams?
                } else {
                    throw UnsupportedOperationException(NavigationParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __navParams = null
            }
            // Same pattern as studio and nav_params: optional, nullable, and type-checked before
            // the read.
            var __registrationForm : RegistrationFormDto?
            if (bundle.containsKey("registration_form")) {
                if (Parcelable::class.java.isAssignableFrom(RegistrationFormDto::class.java) ||
                        Serializable::class.java.isAssignableFrom(RegistrationFormDto::class.java)) {
                    __registrationForm = bundle.get("registration_form") as RegistrationFormDto?
                } else {
                    throw UnsupportedOperationException(RegistrationFormDto::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __registrationForm = null
            }
            return YourDetailsFragmentArgs(__userPhone, __studio, __navParams, __registrationForm)
        }
    }
}
