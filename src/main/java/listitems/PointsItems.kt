/*
 * Three list items for the points tab, each a BindingItem that names its layout, makes its view
 * holder and binds by building a RewardItem or SectionHeaderItem that fills the holder.
 * areContentsTheSame decides whether a row counts as changed: HeaderItem and RewardCardItem
 * compare only their header text, while RewardListItem compares title, description, count and
 * enabled.
 */
package listitems

import android.view.View
import app.rewarditems.RewardItem
import app.rewarditems.SectionHeaderItem
import app.rewarditems.SectionHeaderViewHolder
import app.res.ColorIds
import app.res.LayoutIds
import app.ui.adapter.BindingItem

/** A section's title over the points tab's lists. */
class HeaderItem(private val header: String, private val image: Int) : BindingItem<SectionHeaderViewHolder>() {
    /**
     * Built once per item and reused on every bind; only the header is compared, so a new image
     * with the same header is not seen as a change by areContentsTheSame.
     */
    private val item = SectionHeaderItem(header, image)

    override val layoutId: Int = LayoutIds.item_reward_section_header

    override fun areContentsTheSame(newItem: BindingItem<*>) = newItem is HeaderItem && newItem.header == header

    override fun createViewHolder(view: View) = SectionHeaderViewHolder(view)

    override fun bindViewHolder(viewHolder: SectionHeaderViewHolder) = item.bindViewHolder(viewHolder)
}

/** The featured way to earn points: its title and description, tapped while enabled. */
class RewardCardItem(
    private val image: String,
    private val header: String,
    private val description: String,
    private val label: String?,
    private val buttonText: String,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
) : BindingItem<RewardViewHolder>() {
    override val layoutId: Int = LayoutIds.item_reward

    override fun areContentsTheSame(newItem: BindingItem<*>) = newItem is RewardCardItem && newItem.header == header

    override fun createViewHolder(view: View) = RewardViewHolder(view)

    override fun bindViewHolder(viewHolder: RewardViewHolder) {
        // The label falls back to an empty string, the seventh argument gets the negation of
        // enabled and the divider is off. The click action checks enabled again, so a disabled
        // card's click does nothing.
        RewardItem(label.orEmpty(), header, ColorIds.reward_text, description, ColorIds.reward_text, buttonText, !enabled, divider = false, imageUrl = image,
            onClickAction = { if (enabled) onClick() }).bindViewHolder(viewHolder)
    }
}

/** A row of the points tab: a way to earn points, or an activity with the points it earned. */
class RewardListItem(
    private val title: String,
    private val description: String,
    private val countColor: Int,
    private val count: String? = null,
    private val countTextColor: Int = countColor,
    private val imageUrl: String,
    private val generateContentDescription: Boolean,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
) : BindingItem<RewardViewHolder>() {
    override val layoutId: Int = LayoutIds.item_reward

    override fun areContentsTheSame(newItem: BindingItem<*>) = newItem is RewardListItem && newItem.title == title &&
        newItem.description == description && newItem.count == count && newItem.enabled == enabled

    override fun createViewHolder(view: View) = RewardViewHolder(view)

    override fun bindViewHolder(viewHolder: RewardViewHolder) {
        // Passes an empty label and false where RewardCardItem passes the negation of enabled,
        // uses enabled to decide the divider, and hands onClick on as is; count may be null.
        RewardItem("", title, countColor, description, countTextColor, count, false, divider = enabled,
            imageUrl = imageUrl, onClickAction = onClick).bindViewHolder(viewHolder)
        // Only when asked, the description is the title and the description joined by a comma,
        // e.g. "Refer a friend, Earn 50 points"; otherwise a recycled view keeps what it had.
        if (generateContentDescription) viewHolder.itemView.contentDescription = "$title, $description"
    }
}
