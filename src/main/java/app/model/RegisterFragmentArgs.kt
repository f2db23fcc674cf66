/*
 * Carries the registration screen's arguments and rebuilds them from a navigation Bundle.
 * fromBundle reads each key on its own: a present key supplies the value, and an absent one falls
 * back to the same default the constructor declares, so a partial Bundle still yields a complete
 * object. Object entries pass a Parcelable-or-Serializable check before being cast, and referrals
 * come from a Parcelable array converted element by element.
 */
package app.model

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.auth.RegistrationFormDto
import com.cyvator.core.studio.StudioDto
import com.cyvator.logic.referral.MobileReferralDTO
import java.io.Serializable

/**
 * fromBundle passes its values by position in exactly this order, so reordering here without
 * changing its return call would silently swap same-typed strings such as userPhone and firstName.
 */
data class RegisterFragmentArgs(
    val userEmail: String? = null,
    val studio: StudioDto? = null,
    val userPhone: String? = null,
    val firstName: String? = null,
    val secondName: String? = null,
    val mobileOfferFlow: Boolean = false,
    val navParams: NavigationParams? = null,
    val registrationForm: RegistrationFormDto? = null,
    val mobileReferrals: Array<MobileReferralDTO>? = null,
    val referralModeEnabled: Boolean = false
) : NavArgs {
    companion object BundleParser {
        /**
         * Throws UnsupportedOperationException if a present object key's declared type is neither
         * Parcelable nor Serializable, and ClassCastException if a stored value is not of the
         * expected type.
         */
        @JvmStatic fun fromBundle(bundle: Bundle): RegisterFragmentArgs {
        // Set before any read so that custom Parcelable or Serializable values are unmarshalled
        // with this module's class loader.
        bundle.setClassLoader(RegisterFragmentArgs::class.java.classLoader)
          val __userEmail : String?
          if (bundle.containsKey("user_email")) {
            __userEmail = bundle.getString("user_email")
          } else {
            __userEmail = null
          }
          val __studio : StudioDto?
          if (bundle.containsKey("studio")) {
            // The check looks at the declared class, not the stored value, so it gives the same
            // answer on every call and only decides whether the cast below is tried.
            if (Parcelable::class.java.isAssignableFrom(StudioDto::class.java) ||
                Serializable::class.java.isAssignableFrom(StudioDto::class.java)) {
              __studio = bundle.get("studio") as StudioDto?
            } else {
              throw UnsupportedOperationException(StudioDto::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
            }
          } else {
            __studio = null
          }
          val __userPhone : String?
          if (bundle.containsKey("user_phone")) {
            __userPhone = bundle.getString("user_phone")
          } else {
            __userPhone = null
          }
          val __firstName : String?
          if (bundle.containsKey("first_name")) {
            __firstName = bundle.getString("first_name")
          } else {
            __firstName = null
          }
          val __secondName : String?
          if (bundle.containsKey("second_name")) {
            __secondName = bundle.getString("second_name")
          } else {
            __secondName = null
          }
          val __mobileOfferFlow : Boolean
          // A missing key falls back to false, the same default as the constructor.
          if (bundle.containsKey("mobile_offer_flow")) {
            __mobileOfferFlow = bundle.getBoolean("mobile_offer_flow")
          } else {
            __mobileOfferFlow = false
          }
          val __navParams : NavigationParams?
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
          val __registrationForm : RegistrationFormDto?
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
          val __mobileReferrals : Array<MobileReferralDTO>?
          if (bundle.containsKey("mobileReferrals")) {
            // getParcelableArray returns Parcelable[], so each element is cast and copied into a
            // typed array; a null array stays null, and an element of another type throws
            // ClassCastException.
            __mobileReferrals = bundle.getParcelableArray("mobileReferrals")?.map { it as
                MobileReferralDTO }?.toTypedArray()
          } else {
            __mobileReferrals = null
          }
          val __referralModeEnabled : Boolean
          if (bundle.containsKey("referralModeEnabled")) {
            __referralModeEnabled = bundle.getBoolean("referralModeEnabled")
          } else {
            __referralModeEnabled = false
          }
          return RegisterFragmentArgs(__userEmail, __studio, __userPhone, __firstName, __secondName,
              __mobileOfferFlow, __navParams, __registrationForm, __mobileReferrals,
              __referralModeEnabled)
        }
    }
}
