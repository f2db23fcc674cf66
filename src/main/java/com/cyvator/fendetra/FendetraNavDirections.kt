/*
 * Builds navigation actions for the Fendetra screens. Simple routes return an
 * ActionOnlyNavDirections holding only a resource action id. Routes with arguments return a
 * private NavDirections class that builds a new Bundle each time arguments is read. Their equals
 * and hashCode cover every constructor value, so two actions built from equal inputs compare
 * equal.
 */
package com.cyvator.fendetra

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvator.api.entities.UserReward
import com.cyvator.core.studio.StudioDto
import java.io.Serializable
import app.res.ResourceIds

class FendetraNavDirections private constructor() {
	companion object {
		fun toFendetraHome(): NavDirections = ActionOnlyNavDirections(
			ResourceIds.actionFendetraHome
		)

		fun toVerifyEmail(selectedStudio: StudioDto? = null): NavDirections =
			JoinVerifyEmailAction(
				selectedStudio)

		fun toFendetraOverview(): NavDirections = ActionOnlyNavDirections(
			ResourceIds.actionFendetraOverview
		)

		fun toFendetraSettings(): NavDirections = ActionOnlyNavDirections(
			ResourceIds.actionFendetraSettings
		)

		fun toRewardDetail(reward: UserReward, isActivity: Boolean): NavDirections =
			FendetraRewardDetailAction(
				reward, isActivity)
	}

	private class JoinVerifyEmailAction(
		private val selectedStudio: StudioDto? = null
	) : NavDirections {
		override val actionId: Int = ResourceIds.actionVerifyEmail

		override val arguments: Bundle
			get() {
				val result = Bundle()
				// The test is on the StudioDto class, not on the value, so the same branch runs on
				// every read; a null selectedStudio is then stored as a null entry.
				if (Parcelable::class.java.isAssignableFrom(StudioDto::class.java)) {
					result.putParcelable("selectedStudio", this.selectedStudio)
				} else if (Serializable::class.java.isAssignableFrom(StudioDto::class.java)) {
					result.putSerializable("selectedStudio", this.selectedStudio as Serializable?)
				}
				return result
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is JoinVerifyEmailAction) return false
			if (selectedStudio != other.selectedStudio) return false
			return true
		}

		override fun hashCode(): Int {
			// Every action without a studio hashes to 0.
			return selectedStudio?.hashCode() ?: 0
		}

		override fun toString(): String {
			return "DisplayJoinFendetraVerifyEmail(selectedStudio=$selectedStudio)"
		}
	}

	private class FendetraRewardDetailAction(
		private val reward: UserReward,
		private val isActivity: Boolean
	) : NavDirections {
		override val actionId: Int = ResourceIds.actionRewardDetail

		override val arguments: Bundle
			get() {
				val result = Bundle()
				if (Parcelable::class.java.isAssignableFrom(UserReward::class.java)) {
					result.putParcelable("reward", this.reward)
				} else if (Serializable::class.java.isAssignableFrom(UserReward::class.java)) {
					// The reward is non-null, so the cast cannot fail on null; a UserReward type
					// that is neither Parcelable nor Serializable fails only when arguments is
					// read, not when the action is created.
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
			if (other !is FendetraRewardDetailAction) return false
			if (reward != other.reward) return false
			if (isActivity != other.isActivity) return false
			return true
		}

		override fun hashCode(): Int {
			var result = reward.hashCode()
			// Uses the prime 31. For example, a reward hashing to 2 with isActivity true gives 31
			// * 2 + 1231 = 1293, since the JVM Boolean hash is 1231 for true and 1237 for false.
			result = 31 * result + isActivity.hashCode()
			return result
		}

		override fun toString(): String {
			return "DisplayRewardDetail(reward=$reward, isActivity=$isActivity)"
		}
	}
}
