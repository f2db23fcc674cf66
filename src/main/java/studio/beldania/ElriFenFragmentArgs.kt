/*
 * Typed holder for the arguments a destination receives, rebuilt from a navigation Bundle by
 * fromBundle. Only studio_id is required; every other argument falls back to false or null when
 * its key is absent. equals, hashCode and toString are written out by hand over all nine fields.
 */
package studio.beldania

import android.os.Bundle
import com.cyvator.logic.referral.MobileReferralDTO
import androidx.navigation.NavArgs

data class ElriFenFragmentArgs(
  val studioId: String,
  val isLoginFlow: Boolean,
  val userEmail: String?,
  val userPhone: String?,
  val isRegistered: Boolean,
  val mobileReferrals: Array<out MobileReferralDTO>?,
  val mobileOfferFlow: Boolean,
  val referralModeEnabled: Boolean,
  val referralId: String?,
) : NavArgs {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as ElriFenFragmentArgs
    if (!this.studioId.equals(other.studioId)) return false
    if (this.isLoginFlow != other.isLoginFlow) return false
    // String?.equals is Kotlin's null-safe extension, so two null emails, phones or referral ids
    // compare equal instead of throwing.
    if (!this.userEmail.equals(other.userEmail)) return false
    if (!this.userPhone.equals(other.userPhone)) return false
    if (this.isRegistered != other.isRegistered) return false
    if (this.mobileReferrals != other.mobileReferrals) return false
    if (this.mobileOfferFlow != other.mobileOfferFlow) return false
    if (this.referralModeEnabled != other.referralModeEnabled) return false
    if (!this.referralId.equals(other.referralId)) return false
    return true
  }

  public override fun hashCode(): Int {
    // Folds the fields with the usual 31 multiplier. Nullable strings add 0 when null, and the
    // referral array is hashed by content, with a null array giving 0.
    var result = studioId.hashCode()
    result = 31 * result + isLoginFlow.hashCode()
    result = 31 * result + (userEmail?.hashCode() ?: 0)
    result = 31 * result + (userPhone?.hashCode() ?: 0)
    result = 31 * result + isRegistered.hashCode()
    result = 31 * result + java.util.Arrays.hashCode(mobileReferrals)
    result = 31 * result + mobileOfferFlow.hashCode()
    result = 31 * result + referralModeEnabled.hashCode()
    result = 31 * result + (referralId?.hashCode() ?: 0)
    return result
  }

  /**
   * contentToString prints the referral elements, or null, rather than the array's identity.
   */
  public override fun toString(): String =
      "ElriFenFragmentArgs(studioId=$studioId, isLoginFlow=$isLoginFlow, userEmail=$userEmail, userPhone=$userPhone, isRegistered=$isRegistered, mobileReferrals=${mobileReferrals.contentToString()}, mobileOfferFlow=$mobileOfferFlow, referralModeEnabled=$referralModeEnabled, referralId=$referralId)"

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ElriFenFragmentArgs {
      // Setting the class loader lets the Bundle unmarshal the app's own parcelables, such as
      // MobileReferralDTO, when they are read below.
      bundle.classLoader = ElriFenFragmentArgs::class.java.classLoader
      val __studioId : String
      // A missing key and a key stored with null both throw IllegalArgumentException, so a caller
      // must put a non-null studio_id.
      if (bundle.containsKey("studio_id")) {
        __studioId = bundle.getString("studio_id") ?:
            throw IllegalArgumentException("Argument \"studio_id\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"studio_id\" is missing and does not have an android:defaultValue")
      }
      val __isLoginFlow : Boolean
      if (bundle.containsKey("is_login_flow")) {
        // Booleans fall back to false only when the key is absent; a present key is read as
        // stored.
        __isLoginFlow = bundle.getBoolean("is_login_flow")
      } else {
        __isLoginFlow = false
      }
      val __userEmail : String?
      if (bundle.containsKey("user_email")) {
        // A key present with a null value still yields null, the same as an absent key.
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
      val __isRegistered : Boolean
      if (bundle.containsKey("is_registered")) {
        __isRegistered = bundle.getBoolean("is_registered")
      } else {
        __isRegistered = false
      }
      val __mobileReferrals : Array<out MobileReferralDTO>?
      if (bundle.containsKey("mobileReferrals")) {
        // getParcelableArray returns Parcelable[], so each element is cast to MobileReferralDTO
        // and copied into a new typed array. An element of another type throws ClassCastException,
        // and a stored null stays null.
        __mobileReferrals = bundle.getParcelableArray("mobileReferrals")?.map{ it as MobileReferralDTO
            }?.toTypedArray()
      } else {
        __mobileReferrals = null
      }
      val __mobileOfferFlow : Boolean
      if (bundle.containsKey("mobile_offer_flow")) {
        __mobileOfferFlow = bundle.getBoolean("mobile_offer_flow")
      } else {
        __mobileOfferFlow = false
      }
      val __referralModeEnabled : Boolean
      if (bundle.containsKey("referralModeEnabled")) {
        __referralModeEnabled = bundle.getBoolean("referralModeEnabled")
      } else {
        __referralModeEnabled = false
      }
      val __referralId : String?
      if (bundle.containsKey("referral_id")) {
        __referralId = bundle.getString("referral_id")
      } else {
        __referralId = null
      }
      // Example: a bundle holding only studio_id "42" yields studioId "42", all four booleans
      // false and every nullable field null.
      return ElriFenFragmentArgs(__studioId, __isLoginFlow, __userEmail, __userPhone, __isRegistered, __mobileReferrals, __mobileOfferFlow, __referralModeEnabled, __referralId)
    }
  }
}
