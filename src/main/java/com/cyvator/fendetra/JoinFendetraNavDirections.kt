/*
 * Creates the navigation actions for the join flow: a birthday step keyed by a location id, and a
 * studio selection step whose eight values default to null or false. Each factory wraps its inputs
 * in a private NavDirections class whose arguments getter writes them into a new Bundle under
 * fixed string keys. The receiving screen must read those same keys. Model types go in as
 * Parcelable or Serializable, depending on which interface their class implements. Strings,
 * booleans and the referral array are stored directly.
 */
package com.cyvator.fendetra

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.auth.RegistrationFormDto
import com.cyvator.logic.referral.MobileReferralDTO
import java.io.Serializable
import java.util.Arrays
import app.res.ResourceIds

class JoinFendetraNavDirections private constructor() {
	companion object {
		fun toJoinBirthday(locationId: String): NavDirections = JoinBirthdayAction(locationId)

		/**
		 * Every parameter has a default, so callers name only the values the next screen needs;
		 * omitted ones reach the Bundle as null or false.
		 */
		fun toStudioSelection(
			navParams: NavigationParams? =
				null,
			registrationForm: RegistrationFormDto? = null,
			userEmail: String? = null,
			userPhone: String? = null,
			mobileReferrals: Array<MobileReferralDTO>? = null,
			referralModeEnabled: Boolean = false,
			guestMode: Boolean = false,
			isFendetraSelection: Boolean = false
		): NavDirections = StudioSelectionAction(
			navParams,
			registrationForm,
			userEmail,
			userPhone,
			mobileReferrals,
			referralModeEnabled,
			guestMode,
			isFendetraSelection)
	}

	private class JoinBirthdayAction(
		private val locationId: String
	) : NavDirections {
		override val actionId: Int = ResourceIds.actionJoinBirthday

		override val arguments: Bundle
			get() {
				val result = Bundle()
				// locationId is non-null, so this key always carries a real string.
				result.putString("locationId", this.locationId)
				return result
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is JoinBirthdayAction) return false
			if (locationId != other.locationId) return false
			return true
		}

		override fun hashCode(): Int {
			return locationId.hashCode()
		}

		override fun toString(): String {
			return "DisplayJoinFendetraBirthday(locationId=$locationId)"
		}
	}

	private class StudioSelectionAction(
		private val navParams: NavigationParams? = null,
		private val registrationForm: RegistrationFormDto? = null,
		private val userEmail: String? = null,
		private val userPhone: String? = null,
		private val mobileReferrals: Array<MobileReferralDTO>? = null,
		private val referralModeEnabled: Boolean = false,
		private val guestMode: Boolean = false,
		private val isFendetraSelection: Boolean = false
	) : NavDirections {
		override val actionId: Int = ResourceIds.actionStudioSelection

		override val arguments: Bundle
			get() {
				val result = Bundle()
				// Only the declared type is checked, so in either branch a null navParams is
				// written under nav_params as a null entry; registration_form below follows the
				// same rule.
				if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java)) {
					result.putParcelable("nav_params", this.navParams)
				} else if (Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
					result.putSerializable("nav_params", this.navParams as Serializable?)
				}
				if (Parcelable::class.java.isAssignableFrom(RegistrationFormDto::class.java)) {
					result.putParcelable("registration_form", this.registrationForm)
				} else if (Serializable::class.java.isAssignableFrom(RegistrationFormDto::class.java)) {
					result.putSerializable("registration_form",
							this.registrationForm as Serializable?)
				}
				// Keys mix snake_case and camelCase, and the destination has to match each
				// spelling exactly.
				result.putString("user_email", this.userEmail)
				result.putString("user_phone", this.userPhone)
				// This call compiles only because the element type is usable as a Parcelable
				// array; a null array is stored as a null entry.
				result.putParcelableArray("mobileReferrals", this.mobileReferrals)
				result.putBoolean("referralModeEnabled", this.referralModeEnabled)
				result.putBoolean("guest_mode", this.guestMode)
				result.putBoolean("isFendetraSelection", this.isFendetraSelection)
				return result
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is StudioSelectionAction) return false
			if (navParams != other.navParams) return false
			if (registrationForm != other.registrationForm) return false
			if (userEmail != other.userEmail) return false
			if (userPhone != other.userPhone) return false
			if (mobileReferrals != other.mobileReferrals) return false
			if (referralModeEnabled != other.referralModeEnabled) return false
			if (guestMode != other.guestMode) return false
			if (isFendetraSelection != other.isFendetraSelection) return false
			return true
		}

		override fun hashCode(): Int {
			var result = navParams?.hashCode() ?: 0
			result = 31 * result + (registrationForm?.hashCode() ?: 0)
			result = 31 * result + (userEmail?.hashCode() ?: 0)
			result = 31 * result + (userPhone?.hashCode() ?: 0)
			// The array is hashed by content, so arrays with equal elements give the same value;
			// each step multiplies the running total by 31 before adding the next field, and Int
			// overflow wraps silently.
			result = 31 * result + (mobileReferrals?.contentHashCode() ?: 0)
			result = 31 * result + (referralModeEnabled.hashCode())
			result = 31 * result + (guestMode.hashCode())
			result = 31 * result + (isFendetraSelection.hashCode())
			return result
		}

		override fun toString(): String {
			// Arrays.toString prints the referral elements instead of the array identity, or null
			// when there is no array.
			return "DisplayStudioSelection(navParams=$navParams, registrationForm=$registrationForm, userEmail=$userEmail, userPhone=$userPhone, mobileReferrals=${Arrays.toString(
					mobileReferrals)}, referralModeEnabled=$referralModeEnabled, guestMode=$guestMode, isFendetraSelection=$isFendetraSelection)"
		}
	}
}
