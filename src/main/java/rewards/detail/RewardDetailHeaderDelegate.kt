/*
 * A list item that binds a RedeemItemModule into RewardDetailBodyHolder's ChallengeCardBinding
 * with layout item_reward_detail_body. When the action button is tapped, it reports the item's
 * index through the optional onClick.
 */
package rewards.detail

import android.view.View
import app.extensions.loadImageUrl
import app.res.LayoutIds
import app.res.ResourceIds2
import app.ui.adapter.BindingItem
import redeem.RedeemModule

/**
 * @param dataModule Represents the reward itself
 */

class RewardDetailHeaderDelegate(
    private val dataModule: RedeemModule.RedeemItemModule,
    private val onClick: ((Int) -> Unit)?
) : BindingItem<RewardDetailBodyHolder>() {

    override val layoutId: Int = LayoutIds.item_reward_detail_body

    override fun createViewHolder(view: View): RewardDetailBodyHolder =
        RewardDetailBodyHolder(view)

    override fun bindViewHolder(viewHolder: RewardDetailBodyHolder) {

        viewHolder.itemBinding.run {

            val context = root.context
            setSecondaryText(dataModule.title)

            // Expired is checked before redeemed, so an item that is both shows the expired text.
            setPrimaryText(when {
                dataModule.isExpired -> context.getString(ResourceIds2.redeem_expired)
                dataModule.isRedeemed -> context.getString(ResourceIds2.redeemed)
                else -> context.getString(ResourceIds2.redeem)
            })

            setSecondaryFlag(dataModule.isRedeemed)
            // The primary flag follows isEnabled alone, separate from the expired and redeemed
            // checks.
            setPrimaryFlag(dataModule.isEnabled)

            actionButton.setOnClickListener {
                onRewardClicked(it)
            }

            actionIcon.loadImageUrl(dataModule.iconUrl)

        }
    }

    private fun onRewardClicked(view: View) {
        // With no onClick set, the tap is ignored.
        onClick?.invoke(dataModule.index)
    }
}
