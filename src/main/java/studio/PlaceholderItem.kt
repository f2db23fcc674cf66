/*
 * Supplies a list item that inflates the studio placeholder layout and has no data to bind.
 */
package studio

import android.view.View
import app.ui.adapter.BindingItem
import com.cyvator.R

class PlaceholderItem : BindingItem<PlaceholderViewHolder>() {
    override val layoutId: Int = R.layout.item_studio_placeholder

    /**
     * Placeholders carry no data, so content equality reduces to the other item also being a
     * PlaceholderItem.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>) = areItemsTheSame(newItem)

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is PlaceholderItem

    override fun createViewHolder(view: View): PlaceholderViewHolder = PlaceholderViewHolder(view)

    override fun bindViewHolder(viewHolder: PlaceholderViewHolder) {
        // Nothing to bind
    }
}
