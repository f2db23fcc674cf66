/*
 * Carries four required navigation arguments and rebuilds them from a Bundle. Any missing key or
 * null value is rejected with IllegalArgumentException. Equality compares all four fields, and
 * hashing folds them together in declaration order.
 */
package app.rewards5

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.api.entities.UserReward
import java.io.Serializable

class ReferFriendPopupArgs(
	val reward: UserReward,
	val redeemIndex: Int,
	val brandName: String,
	val studioName: String
) : NavArgs {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other?.javaClass != javaClass) return false

		other as ReferFriendPopupArgs

		if (reward != other.reward) return false
		if (redeemIndex != other.redeemIndex) return false
		if (brandName != other.brandName) return false
		if (studioName != other.studioName) return false

		return true
	}

	override fun hashCode(): Int {
		var result = reward.hashCode()
		// Each step multiplies by 31 and adds the next field, so a reward hash of 1 and a
		// redeemIndex of 2 give 33 before the name hashes are folded in.
		result = 31 * result + redeemIndex
		result = 31 * result + brandName.hashCode()
		result = 31 * result + studioName.hashCode()
		return result
	}

	override fun toString(): String {
		return "FendeTraReferFriendPopupFragmentArgs(reward=$reward" +
				", redeemIndex=$redeemIndex" +
				", brandName=$brandName" +
				", studioName=$studioName" +
				")"
	}

	@Suppress("DEPRECATION", "BooleanMethodIsAlwaysInverted")
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ReferFriendPopupArgs {
			// The bundle gets this class's class loader before any read, so the stored reward
			// object can be restored with classes this code can load.
			bundle.classLoader = ReferFriendPopupArgs::class.java.classLoader
			if (!bundle.containsKey("reward")) {
				throw IllegalArgumentException("Required argument \"reward\" is missing and does not have an android:defaultValue")
			}
			// UserReward must be Parcelable or Serializable, or UnsupportedOperationException is
			// thrown before the reward is read.
			if (!Parcelable::class.java.isAssignableFrom(UserReward::class.java) &&
					!Serializable::class.java.isAssignableFrom(UserReward::class.java)) {
				throw UnsupportedOperationException(UserReward::class.java.name +
						" must implement Parcelable or Serializable or must be an Enum.")
			}
			// A key that exists but maps to null is rejected separately from a missing key, so
			// each case gets its own message.
			val reward = bundle.get("reward") as UserReward?
					?: throw IllegalArgumentException("Argument \"reward\" is marked as non-null but was passed a null value.")
			if (!bundle.containsKey("redeemIndex")) {
				throw IllegalArgumentException("Required argument \"redeemIndex\" is missing and does not have an android:defaultValue")
			}
			// Read only after the presence check, because getInt yields 0 for an absent key.
			val redeemIndex = bundle.getInt("redeemIndex")
			if (!bundle.containsKey("brandName")) {
				throw IllegalArgumentException("Required argument \"brandName\" is missing and does not have an android:defaultValue")
			}
			val brandName = bundle.getString("brandName")
					?: throw IllegalArgumentException("Argument \"brandName\" is marked as non-null but was passed a null value.")
			if (!bundle.containsKey("studioName")) {
				throw IllegalArgumentException("Required argument \"studioName\" is missing and does not have an android:defaultValue")
			}
			val studioName = bundle.getString("studioName")
					?: throw IllegalArgumentException("Argument \"studioName\" is marked as non-null but was passed a null value.")
			return ReferFriendPopupArgs(reward, redeemIndex, brandName, studioName)
		}
	}
}
