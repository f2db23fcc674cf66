/*
 * A list item that binds a HeaderModule into RewardDetailHeaderHolder's ProfileCardBinding2 with
 * layout item_reward_detail_header. It maps title, description and rewardText onto the phone, name
 * and email setters.
 */
package rewards.detail

import android.view.View
import app.extensions.loadImageUrl
import app.res.LayoutIds
import app.ui.adapter.BindingItem
import redeem.RedeemModule

/**
 * @param dataModule Represents the reward itself
 */

class RewardDetailBodyDelegate(
    private val dataModule: RedeemModule.HeaderModule
) : BindingItem<RewardDetailHeaderHolder>() {

    override val layoutId: Int = LayoutIds.item_reward_detail_header

    override fun createViewHolder(view: View): RewardDetailHeaderHolder =
        RewardDetailHeaderHolder(view)

    override fun bindViewHolder(viewHolder: RewardDetailHeaderHolder) {

        viewHolder.itemBinding.run {
            setPhone(dataModule.title)
            setName(dataModule.description)
            setEmail(dataModule.rewardText)
            // A missing reward counts as not earned.
            setSelected(dataModule.reward?.earned ?: false)
            avatarImage.loadImageUrl(dataModule.iconUrl)
        }
    }
}
