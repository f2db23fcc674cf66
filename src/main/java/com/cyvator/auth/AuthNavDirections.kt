/*
 * Builds the navigation actions for the auth screens: each factory in the companion object returns
 * a NavDirections that pairs a destination or action id with a Bundle of arguments. The actions
 * that carry arguments are private classes, so callers can only reach them through the factories.
 * Each arguments getter builds a new Bundle on every read and picks putParcelable or
 * putSerializable for object types by checking at runtime which interface the class implements.
 * The bundle keys must match the ones the receiving side reads, as
 * PasswordResetFragmentArgs.fromBundle does for user_email and studio.
 */
package com.cyvator.auth

import android.os.Bundle
import android.os.Parcelable
import com.cyvator.core.account.wrappers.MilestoneUnlockedDto
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.auth.RegistrationFormDto
import com.cyvator.core.studio.StudioDto
import com.cyvator.logic.referral.MobileReferralDTO
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvator.R
import java.io.Serializable
import java.util.Arrays

/**
 * The private constructor means this class is never instantiated; it only holds the nested
 * direction types and the companion factories.
 */
class AuthNavDirections private constructor() {
  /**
   * Every argument has a default, so displayHome() with no arguments navigates to R.id.displayHome
   * with all flags false and no milestone.
   */
  private class DisplayHome(
    private val openGoTab: Boolean = false,
    private val milestoneData: MilestoneUnlockedDto? = null,
    private val openChallenges: Boolean = false,
    private val isPromoCards: Boolean = false,
    private val openReferralFriend: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.displayHome

    /**
     * Each read builds a new Bundle from the current field values, so changing what a caller adds
     * to the returned Bundle does not affect the next read.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("openGoTab", this.openGoTab)
        // Parcelable is checked first, so a type that implements both interfaces is stored as a
        // parcelable; if it implements neither, no milestoneData key is written at all.
        if (Parcelable::class.java.isAssignableFrom(MilestoneUnlockedDto::class.java)) {
          result.putParcelable("milestoneData", this.milestoneData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MilestoneUnlockedDto::class.java)) {
          result.putSerializable("milestoneData", this.milestoneData as Serializable?)
        }
        result.putBoolean("openChallenges", this.openChallenges)
        result.putBoolean("isPromoCards", this.isPromoCards)
        result.putBoolean("openReferralFriend", this.openReferralFriend)
        return result
      }

    /**
     * Compares the arguments field by field, so two directions built from the same inputs are
     * equal even though they are separate instances.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is DisplayHome) {
        return false
      }
      if (openGoTab != other.openGoTab) {
        return false
      }
      if (milestoneData != other.milestoneData) {
        return false
      }
      if (openChallenges != other.openChallenges) {
        return false
      }
      if (isPromoCards != other.isPromoCards) {
        return false
      }
      if (openReferralFriend != other.openReferralFriend) {
        return false
      }
      return true
    }

    /**
     * Combines the field hashes with a multiplier of 31. With all defaults, false hashes to 1237
     * and a null milestoneData to 0, so the first two steps give 1237 and then 31 * 1237 + 0 =
     * 38347.
     */
    public override fun hashCode(): Int {
      var result = openGoTab.hashCode()
      result = 31 * result + milestoneData.hashCode()
      result = 31 * result + openChallenges.hashCode()
      result = 31 * result + isPromoCards.hashCode()
      result = 31 * result + openReferralFriend.hashCode()
      return result
    }

    public override fun toString(): String {
      return "DisplayHome(openGoTab=" + openGoTab + ", milestoneData=" + milestoneData + ", openChallenges=" + openChallenges + ", isPromoCards=" + isPromoCards + ", openReferralFriend=" + openReferralFriend + ")"
    }
  }

  /**
   * All arguments are optional. Most keys are snake_case, but mobileReferrals and
   * referralModeEnabled use camelCase, and the receiving side must read exactly these strings.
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
    private val mobileReferrals: Array<MobileReferralDTO>? = null,
    private val referralModeEnabled: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.display_registration

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("user_email", this.userEmail)
        // The same runtime interface check as for milestoneData applies here. A null studio is
        // stored as a null entry under the key, not left out.
        if (Parcelable::class.java.isAssignableFrom(StudioDto::class.java)) {
          result.putParcelable("studio", this.studio as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StudioDto::class.java)) {
          result.putSerializable("studio", this.studio as Serializable?)
        }
        result.putString("user_phone", this.userPhone)
        result.putString("first_name", this.firstName)
        result.putString("second_name", this.secondName)
        result.putBoolean("mobile_offer_flow", this.mobileOfferFlow)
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
        // The referrals go in as a parcelable array, which relies on MobileReferralDTO being
        // Parcelable. A null array is stored as null.
        result.putParcelableArray("mobileReferrals", this.mobileReferrals)
        result.putBoolean("referralModeEnabled", this.referralModeEnabled)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is DisplayRegistration) {
        return false
      }
      if (userEmail != other.userEmail) {
        return false
      }
      if (studio != other.studio) {
        return false
      }
      if (userPhone != other.userPhone) {
        return false
      }
      if (firstName != other.firstName) {
        return false
      }
      if (secondName != other.secondName) {
        return false
      }
      if (mobileOfferFlow != other.mobileOfferFlow) {
        return false
      }
      if (navParams != other.navParams) {
        return false
      }
      if (registrationForm != other.registrationForm) {
        return false
      }
      if (mobileReferrals != other.mobileReferrals) {
        return false
      }
      if (referralModeEnabled != other.referralModeEnabled) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = userEmail.hashCode()
      result = 31 * result + studio.hashCode()
      result = 31 * result + userPhone.hashCode()
      result = 31 * result + firstName.hashCode()
      result = 31 * result + secondName.hashCode()
      result = 31 * result + mobileOfferFlow.hashCode()
      result = 31 * result + navParams.hashCode()
      result = 31 * result + registrationForm.hashCode()
      // The hash uses the array's contents, so two arrays with equal elements give the same hash,
      // and a null array contributes 0.
      result = 31 * result + (mobileReferrals?.contentHashCode() ?: 0)
      result = 31 * result + referralModeEnabled.hashCode()
      return result
    }

    public override fun toString(): String {
      // Arrays.toString prints the referral elements instead of the array's identity hash.
      return "DisplayRegistration(userEmail=" + userEmail + ", studio=" + studio + ", userPhone=" + userPhone + ", firstName=" + firstName + ", secondName=" + secondName + ", mobileOfferFlow=" + mobileOfferFlow + ", navParams=" + navParams + ", registrationForm=" + registrationForm + ", mobileReferrals=" + Arrays.toString(mobileReferrals) + ", referralModeEnabled=" + referralModeEnabled + ")"
    }
  }

  /**
   * Both arguments are non-null and have no defaults, so callers must always supply an email and a
   * studio.
   */
  private class DisplayPasswordReset(
    private val userEmail: String,
    private val studio: StudioDto,
  ) : NavDirections {
    public override val actionId: Int = R.id.display_password_reset

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("user_email", this.userEmail)
        if (Parcelable::class.java.isAssignableFrom(StudioDto::class.java)) {
          result.putParcelable("studio", this.studio as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StudioDto::class.java)) {
          result.putSerializable("studio", this.studio as Serializable)
        } else {
          // Unlike the optional object arguments above, a studio type that is neither Parcelable
          // nor Serializable is an error here. The exception is thrown when arguments is read, not
          // when the direction is built.
          throw UnsupportedOperationException(StudioDto::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is DisplayPasswordReset) {
        return false
      }
      if (userEmail != other.userEmail) {
        return false
      }
      if (studio != other.studio) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = userEmail.hashCode()
      result = 31 * result + studio.hashCode()
      return result
    }

    public override fun toString(): String {
      return "DisplayPasswordReset(userEmail=" + userEmail + ", studio=" + studio + ")"
    }
  }

  /**
   * Factories that hide the private direction classes behind the NavDirections interface.
   */
  public companion object {
    /**
     * Carries only the action id, so navigation with it passes no arguments.
     */
    public fun actionToLogin(): NavDirections = ActionOnlyNavDirections(R.id.action_nav_to_login)

    /**
     * The defaults mirror DisplayHome's own defaults, so leaving out an argument gives the same
     * value either way.
     */
    public fun displayHome(
      openGoTab: Boolean = false,
      milestoneData: MilestoneUnlockedDto? = null,
      openChallenges: Boolean = false,
      isPromoCards: Boolean = false,
      openReferralFriend: Boolean = false,
    ): NavDirections = DisplayHome(openGoTab, milestoneData, openChallenges, isPromoCards,
        openReferralFriend)

    /**
     * Arguments are forwarded by position, so this parameter order must stay in step with the
     * DisplayRegistration constructor.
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
      mobileReferrals: Array<MobileReferralDTO>? = null,
      referralModeEnabled: Boolean = false,
    ): NavDirections = DisplayRegistration(userEmail, studio, userPhone, firstName, secondName,
        mobileOfferFlow, navParams, registrationForm, mobileReferrals, referralModeEnabled)

    public fun actionToStart(): NavDirections = ActionOnlyNavDirections(R.id.action_nav_to_start)

    /**
     * The user_email and studio keys written by this direction are the ones
     * PasswordResetFragmentArgs.fromBundle reads back.
     */
    public fun displayPasswordReset(userEmail: String,
        studio: StudioDto): NavDirections = DisplayPasswordReset(userEmail, studio)
  }
}
