/*
 * Carries a required reward and an isActivity flag for a navigation destination. fromBundle parses
 * both from a Bundle, and equality compares both fields.
 */
package app.rewards5

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.api.entities.UserReward
import java.io.Serializable

class RewardDetailArgs(
		val reward: UserReward,
		val isActivity: Boolean
) : NavArgs {
	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other?.javaClass != javaClass) return false

		other as RewardDetailArgs

		if (reward != other.reward) return false
		if (isActivity != other.isActivity) return false

		return true
	}

	public override fun hashCode(): Int {
		var result = reward.hashCode()
		// Folds in the flag as 31 times the reward hash plus the Boolean's hash.
		result = 31 * result + isActivity.hashCode()
		return result
	}

	public override fun toString(): String {
		return "FendeTraRewardDetailFragmentArgs(reward=$reward" +
				", isActivity=$isActivity" +
				")"
	}

	@Suppress("DEPRECATION", "BooleanMethodIsAlwaysInverted")
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): RewardDetailArgs {
			bundle.classLoader = RewardDetailArgs::class.java.classLoader
			val reward : UserReward?
			if (bundle.containsKey("reward")) {
					if (Parcelable::class.java.isAssignableFrom(UserReward::class.java) ||
							Serializable::class.java.isAssignableFrom(UserReward::class.java)) {
						reward = bundle.get("reward") as UserReward?
					} else {
						throw UnsupportedOperationException(UserReward::class.java.name +
								" must implement Parcelable or Serializable or must be an Enum.")
					}
					if (reward == null) {
						throw IllegalArgumentException("Argument \"reward\" is marked as non-null but was passed a null value.")
					}
				} else {
					throw IllegalArgumentException("Required argument \"reward\" is missing and does not have an android:defaultValue")
				}
			val isActivity : Boolean
			// Without this check getBoolean would return false for a missing key, which looks the
			// same as an explicit false.
			if (bundle.containsKey("isActivity")) {
					isActivity = bundle.getBoolean("isActivity")
				} else {
					throw IllegalArgumentException("Required argument \"isActivity\" is missing and does not have an android:defaultValue")
				}
			// reward is smart-cast to non-null here because the null case threw above.
			return RewardDetailArgs(reward, isActivity)
		}
	}
}
