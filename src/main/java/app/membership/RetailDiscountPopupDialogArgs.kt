/*
 * Holds the navigation arguments of a retail discount popup and rebuilds them from a Bundle.
 * fromBundle reads three required string keys and one PointsMilestone key. It throws
 * IllegalArgumentException when a required key is absent or holds null, and it uses
 * PointsMilestone.BASIC when the milestone key is absent. equals, hashCode and toString cover all
 * four properties, so instances with equal values behave as equal keys.
 */
package app.membership

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.fendetra.milestone.PointsMilestone
import java.io.Serializable

class RetailDiscountPopupDialogArgs(
  val title: String,
  val member: String,
  val expiration: String,
  val mustHaveUserTierMembership: PointsMilestone
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RetailDiscountPopupDialogArgs) return false
    if (this.title != other.title) return false
    if (this.member != other.member) return false
    if (this.expiration != other.expiration) return false
    if (this.mustHaveUserTierMembership != other.mustHaveUserTierMembership) return false
    return true
  }

  /**
   * Combines the four hashes with the usual 31 multiplier, in the same order equals compares them,
   * so equal instances get equal hashes.
   */
  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + member.hashCode()
    result = 31 * result + expiration.hashCode()
    result = 31 * result + mustHaveUserTierMembership.hashCode()
    return result
  }

  override fun toString(): String =
      "RetailDiscountPopupDialogArgs(title=$title, member=$member, expiration=$expiration, mustHaveUserTierMembership=$mustHaveUserTierMembership)"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RetailDiscountPopupDialogArgs {
      // Points the bundle at this class's loader so the Parcelable or Serializable milestone below
      // can be unmarshalled.
      bundle.classLoader = RetailDiscountPopupDialogArgs::class.java.classLoader
      val __title : String
      // A present key holding null is rejected with a different message from a missing key, so
      // callers can tell the two cases apart.
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title") ?: throw
            IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __member : String
      if (bundle.containsKey("member")) {
        __member = bundle.getString("member") ?: throw
            IllegalArgumentException("Argument \"member\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"member\" is missing and does not have an android:defaultValue")
      }
      val __expiration : String
      if (bundle.containsKey("expiration")) {
        __expiration = bundle.getString("expiration") ?: throw
            IllegalArgumentException("Argument \"expiration\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"expiration\" is missing and does not have an android:defaultValue")
      }
      val __mustHaveUserTierMembership : PointsMilestone
      // Unlike the string arguments, a missing milestone is not an error and falls back to BASIC
      // below, but a present key holding null still throws.
      if (bundle.containsKey("mustHaveUserTierMembership")) {
        // Checks at run time that PointsMilestone can be stored in a Bundle. If it implements
        // neither interface, reading fails with UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(PointsMilestone::class.java) ||
            Serializable::class.java.isAssignableFrom(PointsMilestone::class.java)) {
          // bundle.get returns the raw value, which is cast to a nullable PointsMilestone, so a
          // stored value of another type throws ClassCastException here.
          __mustHaveUserTierMembership = bundle.get("mustHaveUserTierMembership") as PointsMilestone?
              ?: throw
                  IllegalArgumentException("Argument \"mustHaveUserTierMembership\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(PointsMilestone::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __mustHaveUserTierMembership = PointsMilestone.BASIC
      }
      return RetailDiscountPopupDialogArgs(__title, __member, __expiration,
          __mustHaveUserTierMembership)
    }
  }
}
