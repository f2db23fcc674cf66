package servicetype

import android.view.LayoutInflater
import android.view.ViewGroup
import app.res.LayoutIds
import app.ui.base.BaseAdapter
import app.ui.base.BaseViewHolder
import ui.viewholder.ItemViewHolder
import com.cyvator.xpass.models.common.XpassServiceTypeModel
import kotlinx.coroutines.CoroutineScope

/**
 * Adapter for a list of service types
 */
class ServiceTypeAdapter(private val listener: ServiceTypeListener, scopeProvider: () -> CoroutineScope) : BaseAdapter(scopeProvider)
{
    // List of items to show
    private val items = mutableListOf<Any>()

    /**
     * Create view holders from layout inflation results. This is called each time a new row is
     * scrolled into place but there are no existing view holders that can be reused.
     * @param parent The view parent.
     * @param viewType Identifies which view to create.
     * @return The BaseViewHolder for the created view.
     */
    override fun createItemView(parent: ViewGroup, viewType: Int): BaseViewHolder
    {
        // The view type comes from getItemViewType. Any item that is not a service type gets the
        // progress row.
        return when (viewType)
        {
            VIEW_TYPE_ITEM ->
            {
                val view = if (items.size > 3)
                {
                    LayoutInflater.from(parent.context).inflate(LayoutIds.item_service_type, parent, false)
                }
                else
                {
                    LayoutInflater.from(parent.context).inflate(LayoutIds.item_service_type, parent, false)
                }
                ServiceTypeHolder(view)
            }
            else ->
            {
                val view =
                    LayoutInflater.from(parent.context).inflate(LayoutIds.item_progress, parent, false)
                ItemViewHolder(view)
            }
        }
    }

    /**
     * Bind the view at a position with data.
     * @param holder BaseViewHolder view.
     * @param position Position of the view.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int)
    {
        // Positions index items directly, because nothing is filtered here.
        val item = items[position]

        when (holder)
        {
            is ServiceTypeHolder ->
            {
                // This cast holds because ServiceTypeHolder is only created for VIEW_TYPE_ITEM.
                // getItemViewType returns that type only for XpassServiceTypeModel.
                holder.bind(item as XpassServiceTypeModel, listener)
            }
            is ItemViewHolder ->
            {
                holder.applyWidth(true)
            }
        }
    }

    /**
     * Set the set of data items.
     * @param newItems Service types and other items to show
     */
    fun setItems(newItems: List<Any>)
    {
        // The list may mix service types with other objects, and those show as progress rows. The
        // whole list is replaced and redrawn.
        this.items.clear()
        this.items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Get the item view count.
     * @return Item count.
     */
    override fun getItemCount() = items.size

    /**
     * Return the view type based on the item type at a position.
     * @param position Position of the item.
     * @return Type of view to inflate.
     */
    override fun getItemViewType(position: Int) =
        when (items[position])
        {
            is XpassServiceTypeModel -> VIEW_TYPE_ITEM
            else -> VIEW_TYPE_PROGRESS
        }

    companion object
    {
        // Rendered item view types
        private const val VIEW_TYPE_ITEM = 1
        // Any item that is not a service type maps here and renders as a progress row.
        private const val VIEW_TYPE_PROGRESS = -1
    }
}
