/*
 * An opening-soon row. On bind it gives the HomeView listener to the binding as its item and
 * passes the showDetails flag as its expanded state.
 */
package app.home2

import app.ui.adapter.BindingItem
import android.view.View
import app.home3.HomeView
import app.res.LayoutIds

class OpeningSoonAdapter(private val listener: HomeView, private val showDetails: Boolean) : BindingItem<OpeningSoonViewHolder>() {
    private val viewType = LayoutIds.item_home_opening_soon
    override val layoutId: Int get() = viewType
    /**
     * showDetails is not compared, so a new row that differs only in that flag counts as the same
     * content.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean = areItemsTheSame(newItem)
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is OpeningSoonAdapter
    override fun createViewHolder(view: View): OpeningSoonViewHolder = OpeningSoonViewHolder(view)

    override fun bindViewHolder(viewHolder: OpeningSoonViewHolder) {
        viewHolder.itemBinding.let { binding ->
            binding.setItem(listener)
            binding.setExpanded(showDetails)
        }
    }
}
