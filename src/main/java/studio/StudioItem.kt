/*
 * Builds a list row for one studio. Rows are matched by studio id and rebound when the studio or
 * any of its three flags change. Binding fills the card from the studio's fields and wires the
 * action button and the card to callbacks. Those callbacks receive the studio with the enabled and
 * details flags.
 */
package studio

import android.view.View
import app.ui.adapter.BindingItem
import com.cyvator.R
import com.cyvator.api.entities.Studio

class StudioItem(
    private val studio: Studio,
    private val isEnabled: Boolean,
    private val isChecked: Boolean,
    private val showDetails: Boolean,
    private val continueAction: (Studio, isClickable: Boolean, showDetails: Boolean) -> Unit,
    private val itemClickAction: (Studio, isClickable: Boolean, showDetails: Boolean) -> Unit
) : BindingItem<StudioViewHolder>() {
    override val layoutId: Int = R.layout.item_studio

    private fun onContinueClick(view: View) {
        continueAction(studio, isEnabled, showDetails)
    }

    private fun onItemClick(view: View) {
        itemClickAction(studio, isEnabled, showDetails)
    }

    /**
     * The studio and the enabled, checked and expanded flags are compared, so a change to any of
     * them triggers a rebind.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>) =
        newItem is StudioItem && newItem.studio == studio && newItem.isEnabled == isEnabled &&
            newItem.isChecked == isChecked && newItem.showDetails == showDetails


    /**
     * Matching on id keeps an edited studio in the same row, so only its contents are rebound.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean =
        newItem is StudioItem && newItem.studio.id == studio.id

    override fun createViewHolder(view: View): StudioViewHolder = StudioViewHolder(view)

    override fun bindViewHolder(viewHolder: StudioViewHolder) = viewHolder.itemBinding.run {
        setBadge(studio.name)
        // Address, city and state fill the three arguments of the body string resource.
        val gym = root.context.getString(R.string.card_studio_body, studio.fullAddress, studio.city, studio.state)
        setBody(gym)
        setExpanded(showDetails)
        setLoading(isEnabled)
        setHighlighted(studio.comingSoon)
        // Enabled or expanded rows use the primary text colour, and all others use the secondary
        // one.
        setLevel(if (isEnabled || showDetails) R.color.text_primary else R.color.text_secondary)
        setChecked(isChecked)
        setTitle(studio.storefrontPhotoUrl)

        // The listeners are reset on every bind, so a recycled holder calls back with this item's
        // studio rather than an earlier one.
        actionButton.setOnClickListener(this@StudioItem::onContinueClick)
        cardView.setOnClickListener(this@StudioItem::onItemClick)
    }
}
