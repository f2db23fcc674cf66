/*
 * These are the rows of the rewards lists, each a BindingItem that names its layout, builds its
 * view holder and fills in the binding. RewardItem does the main binding. FeaturedRewardItem
 * reuses it by building a temporary RewardItem with fixed colours and no divider and binding
 * through that. Each row's areContentsTheSame compares only some of its fields, so a change in the
 * other fields counts as unchanged content. EmptyRewardsItem and the section header have static or
 * single-value content.
 */
package app.rewarditems

import adapter.BindingViewHolder
import android.view.View
import app.extensions.loadImageUrl
import app.res.ColorIds
import app.res.LayoutIds
import app.ui.adapter.BindingItem
import app.ui.binding.IndexedTextBinding
import listitems.RewardViewHolder
import viewbinding.ViewHolderBindingDelegate

/** A section's title over the reward lists (item_reward_section_header). */
class SectionHeaderItem(private val header: String, private val color: Int) : BindingItem<SectionHeaderViewHolder>() {
    override val layoutId: Int = LayoutIds.item_reward_section_header

    /**
     * Only the header text is compared, so two headers that differ only in colour count as having
     * the same content.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>) = newItem is SectionHeaderItem && newItem.header == header

    override fun createViewHolder(view: View) = SectionHeaderViewHolder(view)

    override fun bindViewHolder(viewHolder: SectionHeaderViewHolder) {
        viewHolder.itemBinding.setName(header)
    }
}

class SectionHeaderViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding: IndexedTextBinding by ViewHolderBindingDelegate(view)
}

/**
 * A reward row on item_reward, bound as the my rewards list binds it: the title, the line over it
 * (its date or subtitle), the description, the colours, and a divider under every row but the last.
 */
class RewardItem(
    private val headerValue: String,
    private val title: String,
    private val titleColor: Int,
    private val subtitle: String,
    private val subtitleColor: Int,
    private val description: String?,
    private val isLoading: Boolean,
    private val isUpcoming: Boolean = false,
    private val divider: Boolean = true,
    private val imageUrl: String = "",
    private val onClickAction: () -> Unit,
) : BindingItem<RewardViewHolder>() {
    override val layoutId: Int = LayoutIds.item_reward

    /**
     * Only the title, header value, subtitle and divider are compared. A row whose colours,
     * description, loading flag, upcoming flag, image or click action change alone still counts as
     * having the same content.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>) = newItem is RewardItem && newItem.title == title &&
        newItem.headerValue == headerValue && newItem.subtitle == subtitle && newItem.divider == divider

    override fun createViewHolder(view: View) = RewardViewHolder(view)

    override fun bindViewHolder(viewHolder: RewardViewHolder) {
        viewHolder.binding.apply {
            // Inside apply, this is the binding, so the item is captured under its own name to
            // tell its fields apart from the binding's setters.
            val item = this@RewardItem
            setName(item.title)
            // The line over the title shows headerValue, falling back to subtitle when headerValue
            // is empty. For example, headerValue "" with subtitle "Ends soon" shows "Ends soon".
            setSubtitle(item.headerValue.ifEmpty { item.subtitle })
            // The binding's setter names do not describe the values they receive here: the
            // description, with null turned into "", goes through setImageUrl. Below, the title
            // colour goes through setRating, the subtitle colour through setCount, the divider
            // through setExpanded, loading through setSelected and upcoming through setVisible.
            setImageUrl(item.description.orEmpty())
            setRating(item.titleColor)
            setCount(item.subtitleColor)
            setExpanded(item.divider)
            setSelected(item.isLoading)
            setVisible(item.isUpcoming)
            // The thumbnail is loaded only when a URL is given. With the default "" it is left as
            // it is.
            if (item.imageUrl.isNotEmpty()) thumbnail.loadImageUrl(item.imageUrl)
            // Every bind replaces the click listener, so a reused view holder calls the action of
            // the item it now shows.
            root.setOnClickListener { item.onClickAction() }
        }
    }
}

/** The featured reward over the rewards tab's lists: its "valid until" line, title, subtitle and image. */
class FeaturedRewardItem(
    private val headerValue: String,
    private val title: String,
    private val subTitle: String,
    private val imageUrl: String,
    private val isLoading: Boolean,
    private val onClick: () -> Unit,
) : BindingItem<RewardViewHolder>() {
    override val layoutId: Int = LayoutIds.item_reward

    /**
     * Only the title and header value are compared, so a change in the subtitle, image or loading
     * state alone counts as having the same content.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>) = newItem is FeaturedRewardItem && newItem.title == title &&
        newItem.headerValue == headerValue

    override fun createViewHolder(view: View) = RewardViewHolder(view)

    override fun bindViewHolder(viewHolder: RewardViewHolder) {
        // Binding goes through a throwaway RewardItem with the reward_title and reward_subtitle
        // colours, no description and no divider. Any change to RewardItem.bindViewHolder
        // therefore changes the featured row as well.
        RewardItem(headerValue, title, ColorIds.reward_title, subTitle, ColorIds.reward_subtitle, null, isLoading, divider = false, imageUrl = imageUrl,
            onClickAction = onClick).bindViewHolder(viewHolder)
    }
}

/** Tells the member they have earned no rewards yet. */
class EmptyRewardsItem : BindingItem<BindingViewHolder>() {
    override val layoutId: Int = LayoutIds.item_empty_rewards

    override fun createViewHolder(view: View) = BindingViewHolder(view)

    /**
     * The layout is static, so there is nothing to bind.
     */
    override fun bindViewHolder(viewHolder: BindingViewHolder) {}
}
