/*
 * Builds navigation actions for two destinations. Each private action class keeps its arguments,
 * reports its navigation graph action id, and writes those arguments into a fresh Bundle under
 * fixed keys on each read of arguments. Callers get instances only from the companion factories
 * and pass them to the navigation library, which reads actionId and arguments together. Object
 * arguments go in as Parcelable when their class implements it, otherwise as Serializable. equals
 * and hashCode are defined over the arguments.
 */
package xpass.alert

import android.os.Bundle
import android.os.Parcelable
import com.cyvator.R
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.auth.RegistrationFormDto
import com.cyvator.core.referral.phone.PhoneParamsModel
import com.cyvator.core.studio.StudioDto
import com.cyvator.logic.referral.MobileReferralDTO
import java.io.Serializable
import androidx.navigation.NavDirections

class NavigationDirections {
  /**
   * Action to the phone destination. Both arguments are required, so its Bundle always holds model
   * and referralModeEnabled.
   */
  private class DisplayPhone(
    private val model: PhoneParamsModel,
    private val referralModeEnabled: Boolean
  ) : NavDirections {
    public override val actionId: Int get() = R.id.displayPhone

    public override val arguments: Bundle get() {
      // A new Bundle is built on every access, so changes made to a returned Bundle never reach
      // the action.
      val result = Bundle()
      // The check is on the declared class, so the branch is the same for every instance, and
      // Parcelable is preferred when the class implements both. A class with neither throws
      // UnsupportedOperationException when arguments is read.
      if (Parcelable::class.java.isAssignableFrom(PhoneParamsModel::class.java)) {
        result.putParcelable("model", this.model as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PhoneParamsModel::class.java)) {
        result.putSerializable("model", this.model as Serializable)
      } else {
        throw UnsupportedOperationException(PhoneParamsModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("referralModeEnabled", this.referralModeEnabled)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as DisplayPhone
      if (this.model != other.model) return false
      if (this.referralModeEnabled != other.referralModeEnabled) return false
      return true
    }

    public override fun hashCode(): Int {
      // Same 31-multiplier fold as the other argument classes, so equal models with equal flags
      // give equal hashes.
      var result = model.hashCode()
      result = 31 * result + referralModeEnabled.hashCode()
      return result
    }

    public override fun toString(): String =
        "DisplayPhone(model=$model, referralModeEnabled=$referralModeEnabled)"
  }

  /**
   * Action to the registration destination; every argument is optional and defaults to null or
   * false.
   */
  private class DisplayRegistration(
    private val userEmail: String? = null,
    private val studio: StudioDto? = null,
    private val userPhone: String? = null,
    private val firstName: String? = null,
    private val secondName: String? = null,
    private val mobileOfferFlow: Boolean = false,
    private val navParams: NavigationParams? = null,
    private val registrationForm: RegistrationFormDto? = null,
    private val mobileReferrals: Array<out MobileReferralDTO>? = null,
    private val referralModeEnabled: Boolean = false
  ) : NavDirections {
    public override val actionId: Int get() = R.id.displayRegistration

    public override val arguments: Bundle get() {
      val result = Bundle()
      // putString accepts null, so every string key is present in the Bundle even when its value
      // is null.
      result.putString("user_email", this.userEmail)
      // Unlike DisplayPhone, a class that is neither Parcelable nor Serializable is skipped here:
      // no studio key is written and nothing throws.
      if (Parcelable::class.java.isAssignableFrom(StudioDto::class.java)) {
        result.putParcelable("studio", this.studio as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(StudioDto::class.java)) {
        result.putSerializable("studio", this.studio as Serializable?)
      }
      result.putString("user_phone", this.userPhone)
      result.putString("first_name", this.firstName)
      result.putString("second_name", this.secondName)
      result.putBoolean("mobile_offer_flow", this.mobileOfferFlow)
      // nav_params and registration_form follow the same rule, and a null value is still stored
      // under its key when the class passes the check.
      if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java)) {
        result.putParcelable("nav_params", this.navParams as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
        result.putSerializable("nav_params", this.navParams as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(RegistrationFormDto::class.java)) {
        result.putParcelable("registration_form", this.registrationForm as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(RegistrationFormDto::class.java)) {
        result.putSerializable("registration_form", this.registrationForm as Serializable?)
      }
      // Keys user_email, user_phone, mobileReferrals and referralModeEnabled match those read by
      // ElriFenFragmentArgs.fromBundle.
      result.putParcelableArray("mobileReferrals", this.mobileReferrals)
      result.putBoolean("referralModeEnabled", this.referralModeEnabled)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as DisplayRegistration
      if (this.userEmail != other.userEmail) return false
      if (this.studio != other.studio) return false
      if (this.userPhone != other.userPhone) return false
      if (this.firstName != other.firstName) return false
      if (this.secondName != other.secondName) return false
      if (this.mobileOfferFlow != other.mobileOfferFlow) return false
      if (this.navParams != other.navParams) return false
      if (this.registrationForm != other.registrationForm) return false
      if (this.mobileReferrals != other.mobileReferrals) return false
      if (this.referralModeEnabled != other.referralModeEnabled) return false
      return true
    }

    public override fun hashCode(): Int {
      // hashCode() on a nullable value resolves to Kotlin's extension, which returns 0 for null,
      // matching the explicit ?: 0 used for the name fields.
      var result = userEmail.hashCode()
      result = 31 * result + studio.hashCode()
      result = 31 * result + (userPhone?.hashCode() ?: 0)
      result = 31 * result + (firstName?.hashCode() ?: 0)
      result = 31 * result + (secondName?.hashCode() ?: 0)
      result = 31 * result + mobileOfferFlow.hashCode()
      result = 31 * result + navParams.hashCode()
      result = 31 * result + registrationForm.hashCode()
      // Arrays.hashCode hashes the referral elements by content and returns 0 for a null array.
      result = 31 * result + java.util.Arrays.hashCode(mobileReferrals)
      result = 31 * result + referralModeEnabled.hashCode()
      return result
    }

    public override fun toString(): String =
        "DisplayRegistration(userEmail=$userEmail, studio=$studio, userPhone=$userPhone, firstName=$firstName, secondName=$secondName, mobileOfferFlow=$mobileOfferFlow, navParams=$navParams, registrationForm=$registrationForm, mobileReferrals=${mobileReferrals.contentToString()}, referralModeEnabled=$referralModeEnabled)"
  }

  companion object {
    /**
     * Factories return only the NavDirections interface, so callers never depend on the private action
     * classes.
     */
    public fun displayPhone(model: PhoneParamsModel, referralModeEnabled: Boolean): NavDirections =
        DisplayPhone(model, referralModeEnabled)

    /**
     * Named arguments with defaults let callers pass only what they have. For example,
     * displayRegistration(mobileOfferFlow = true) gives a Bundle with mobile_offer_flow true,
     * referralModeEnabled false and null under every string key.
     */
    public fun displayRegistration(
      userEmail: String? = null,
      studio: StudioDto? = null,
      userPhone: String? = null,
      firstName: String? = null,
      secondName: String? = null,
      mobileOfferFlow: Boolean = false,
      navParams: NavigationParams? = null,
      registrationForm: RegistrationFormDto? = null,
      mobileReferrals: Array<out MobileReferralDTO>? = null,
      referralModeEnabled: Boolean = false
    ): NavDirections = DisplayRegistration(userEmail, studio, userPhone, firstName, secondName,
        mobileOfferFlow, navParams, registrationForm, mobileReferrals, referralModeEnabled)
  }
}
