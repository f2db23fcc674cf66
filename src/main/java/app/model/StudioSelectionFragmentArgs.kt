/*
 * Carries the studio selection screen's arguments and rebuilds them from a navigation Bundle. Each
 * key is read on its own: present keys supply values, and absent ones fall back to the constructor
 * defaults of null or false. Object entries pass a Parcelable-or-Serializable check on their
 * declared class before being cast, and the referral array is cast element by element.
 */
package app.model

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.auth.RegistrationFormDto
import com.cyvator.logic.referral.MobileReferralDTO
import java.io.Serializable

/**
 * fromBundle builds this by position, so the parameter order here must stay in step with its
 * return call; userEmail and userPhone share a type and would swap silently.
 */
data class StudioSelectionFragmentArgs(
    val navParams: NavigationParams? = null,
    val registrationForm: RegistrationFormDto? = null,
    val userEmail: String? = null,
    val userPhone: String? = null,
    val mobileReferrals: Array<MobileReferralDTO>? = null,
    val referralModeEnabled: Boolean = false,
    val guestMode: Boolean = false,
    val isFendetraSelection: Boolean = false
) : NavArgs {
    companion object BundleParser {
        @JvmStatic fun fromBundle(bundle: Bundle): StudioSelectionFragmentArgs {
        // Needed before reading so custom Parcelable values such as the referral array resolve
        // with this module's class loader.
        bundle.setClassLoader(StudioSelectionFragmentArgs::class.java.classLoader)
          val __navParams : NavigationParams?
          if (bundle.containsKey("nav_params")) {
            // Throws UnsupportedOperationException only if NavigationParams implements neither
            // interface; otherwise a stored value of another type throws ClassCastException at the
            // cast.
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
          val __userEmail : String?
          if (bundle.containsKey("user_email")) {
            __userEmail = bundle.getString("user_email")
          } else {
            __userEmail = null
          }
          val __userPhone : String?
          if (bundle.containsKey("user_phone")) {
            __userPhone = bundle.getString("user_phone")
          } else {
            __userPhone = null
          }
          val __mobileReferrals : Array<MobileReferralDTO>?
          if (bundle.containsKey("mobileReferrals")) {
            // Each Parcelable is cast to MobileReferralDTO and copied into a typed array; a null
            // array yields null.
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
          val __guestMode : Boolean
          // guest_mode is snake_case while the neighbouring boolean keys are camelCase, so senders
          // must match each spelling exactly.
          if (bundle.containsKey("guest_mode")) {
            __guestMode = bundle.getBoolean("guest_mode")
          } else {
            __guestMode = false
          }
          val __isFendetraSelection : Boolean
          if (bundle.containsKey("isFendetraSelection")) {
            __isFendetraSelection = bundle.getBoolean("isFendetraSelection")
          } else {
            __isFendetraSelection = false
          }
          // All eight parameters are passed explicitly, so no constructor default applies here;
          // the defaults come from the else branches above.
          return StudioSelectionFragmentArgs(__navParams, __registrationForm, __userEmail,
              __userPhone, __mobileReferrals, __referralModeEnabled, __guestMode,
              __isFendetraSelection)
        }
    }
}
