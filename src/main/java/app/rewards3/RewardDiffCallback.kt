package app.rewards3

import androidx.recyclerview.widget.DiffUtil
import com.cyvator.api.entities.UserReward

/**
 * Rows of the paged reward lists are the same reward by id and unchanged when equal.
 */
object RewardDiffCallback : DiffUtil.ItemCallback<UserReward>() {
    override fun areItemsTheSame(oldItem: UserReward, newItem: UserReward) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: UserReward, newItem: UserReward) = oldItem == newItem
}
