/*
 * A list row that shows a title, a subtitle and an action button. The button runs a
 * caller-supplied callback, and the row binds through EmptyListViewHolder with the itemEmptyList
 * layout.
 */
package listitem

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem

class CallActionItem(
    private val title: String,
    private val subtitle: String,
    private val callAction: (View) -> Unit
) : BindingItem<EmptyListViewHolder>() {

    override val layoutId = LayoutIds.itemEmptyList

    /**
     * Only the two texts are compared, so a changed callAction alone does not cause a rebind.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is CallActionItem &&
                newItem.title == title &&
                newItem.subtitle == subtitle
    }

    /**
     * Any two CallActionItems count as the same row during diffing, whatever their text.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean =
        newItem is CallActionItem

    override fun createViewHolder(view: View) = EmptyListViewHolder(view)

    override fun bindViewHolder(viewHolder: EmptyListViewHolder) {
        // The title goes to the secondary text and the subtitle to the primary text.
        viewHolder.binding().setSecondaryText(title)
        viewHolder.binding().setPrimaryText(subtitle)
        viewHolder.binding().mActionButton.setOnClickListener { onCallClicked(viewHolder, it) }
    }

    private fun onCallClicked(viewHolder: EmptyListViewHolder, view: View) {
        with(viewHolder.binding()) {
            // The callback receives mActionButton, which is the same view that was clicked.
            callAction(mActionButton)
        }
    }
}
