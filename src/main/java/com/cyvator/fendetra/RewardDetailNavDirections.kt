/*
 * Provides a single factory that turns a reward and an isActivity flag into a reward-detail
 * navigation action. Its arguments Bundle carries the reward under the key reward and the flag
 * under isActivity.
 */
package com.cyvator.fendetra

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvator.api.entities.UserReward
import java.io.Serializable
import app.res.ResourceIds

class RewardDetailNavDirections private constructor() {
	companion object {
		fun toRewardDetail(reward: UserReward, isActivity: Boolean): NavDirections =
			RewardDetailAction(
				reward, isActivity)
	}

	/**
	 * Builds the same action id and argument keys as FendetraNavDirections.toRewardDetail, so
	 * both reach one destination.
	 */
	private class RewardDetailAction(
		private val reward: UserReward,
		private val isActivity: Boolean
	) : NavDirections {
		override val actionId: Int = ResourceIds.actionRewardDetail

		override val arguments: Bundle
			get() {
				val result = Bundle()
				// The branch depends only on UserReward's class, so if it is neither Parcelable
				// nor Serializable, every read of arguments throws rather than returning a partial
				// Bundle.
				if (Parcelable::class.java.isAssignableFrom(UserReward::class.java)) {
					result.putParcelable("reward", this.reward)
				} else if (Serializable::class.java.isAssignableFrom(UserReward::class.java)) {
					result.putSerializable("reward", this.reward as Serializable)
				} else {
					throw UnsupportedOperationException(UserReward::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				result.putBoolean("isActivity", this.isActivity)
				return result
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is RewardDetailAction) return false
			if (reward != other.reward) return false
			if (isActivity != other.isActivity) return false
			return true
		}

		override fun hashCode(): Int {
			var result = reward.hashCode()
			// Equal rewards with equal flags give equal hashes; for a reward hashing to 0 with
			// isActivity false, the result is 0 * 31 + 1237 = 1237.
			result = 31 * result + isActivity.hashCode()
			return result
		}

		override fun toString(): String {
			return "DisplayRewardDetail(reward=$reward, isActivity=$isActivity)"
		}
	}
}
