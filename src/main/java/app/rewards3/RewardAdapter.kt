/*
 * Paging adapter that shows UserReward rows in RewardViewHolder views, using the diff callback the
 * caller supplies. Clicking a row passes its reward to onItemClicked.
 */
package app.rewards3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.extensions.loadImageUrl
import app.res.ColorIds
import app.res.LayoutIds
import com.cyvator.api.entities.UserReward
import listitems.RewardViewHolder

class RewardAdapter(
    differCallback: DiffUtil.ItemCallback<UserReward>,
    private val onItemClicked: (UserReward) -> Unit,
) : PagingDataAdapter<UserReward, RewardViewHolder>(differCallback) {

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        // getItem returns null for placeholders not yet loaded; the holder then keeps whatever it
        // showed before.
        val item = getItem(position) ?: return

        holder.binding.apply {
            // The subtitle reads "Earned on " plus the formatted date, or is empty when there is
            // no earned date.
            setSubtitle(item.earnedAtDate?.toString("MM/dd/YYYY")?.let { "Earned on $it" } ?: "")
            setImageUrl(item.shortDescription)
            setRating(ColorIds.activity_text)
            setName(item.name)
            setCount(ColorIds.reward_text)
            // Compares against the current itemCount, so only the last loaded position gets false.
            setExpanded(position != itemCount - 1)
            setSelected(false)
            setVisible(false)
            thumbnail.loadImageUrl(item.thumbnailImageUrl)
            // The listener is set on every bind, so a recycled holder reports the item it now
            // shows.
            root.setOnClickListener { onRewardClick(item, it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_reward, parent, false)
        return RewardViewHolder(view)
    }

    private fun onRewardClick(item: UserReward, view: View) {
        onItemClicked(item)
    }
}
