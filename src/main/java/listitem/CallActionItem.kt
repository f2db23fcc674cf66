package listitem

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem

class CallActionItem(
    private val title: String,
    private val subtitle: String,
    private val callAction: (View) -> Unit
) : BindingItem<EmptyListViewHolder>() {

    private val layoutId = LayoutIds.itemEmptyList
    override fun getLayout(): Int = layoutId

    /**
     * Content equality ignores callAction, so swapping only the click lambda does not trigger a
     * rebind.
     */
    override fun hasSameContentAs(newItem: BindingItem<*>): Boolean {
        return newItem is CallActionItem &&
                newItem.title == title &&
                newItem.subtitle == subtitle
    }

    /**
     * Any two CallActionItems count as the same item, so a list should hold at most one.
     */
    override fun isSameAs(newItem: BindingItem<*>): Boolean =
        newItem is CallActionItem

    override fun createViewHolder(view: View) = EmptyListViewHolder(view)

    override fun bind(viewHolder: EmptyListViewHolder) {
        // Title goes to the secondary text and subtitle to the primary text.
        viewHolder.binding().setSecondaryText(title)
        viewHolder.binding().setPrimaryText(subtitle)
        viewHolder.binding().callButton.setOnClickListener { onCallClicked(viewHolder, it) }
    }

    private fun onCallClicked(viewHolder: EmptyListViewHolder, view: View) {
        with(viewHolder.binding()) {
            // Always passes callButton, not the clicked view, to callAction.
            callAction(callButton)
        }
    }
}
