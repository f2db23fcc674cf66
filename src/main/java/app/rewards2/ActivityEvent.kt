/*
 * Events for ActivityViewModel: stateless Refresh and Retry singletons, and ViewReward, which
 * carries a reward.
 */
package app.rewards2

import com.cyvator.api.entities.UserReward

sealed class ActivityEvent {
    object Refresh : ActivityEvent()
    object Retry : ActivityEvent()

    class ViewReward protected constructor() : ActivityEvent() {
        var reward: UserReward? = null
            private set

        /**
         * Equality rests only on the carried reward, so two separate instances holding equal
         * rewards compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewReward) return false
            return reward == other.reward
        }

        override fun hashCode(): Int = reward!!.hashCode()

        override fun toString(): String = "ViewReward(reward=$reward)"
    }
}
