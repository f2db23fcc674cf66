package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BindingItem

/**
 * Shows a list of [BindingItem] rows: each row's layout is its view type, the first row of a type
 * creates the view holder, and each row binds its own holder.
 */
class ItemAdapter : RecyclerView.Adapter<BindingViewHolder>(), Iterable<BindingItem<*>> {
    private var items: List<BindingItem<*>> = emptyList()

    /**
     * Takes the new rows; forced, every row is redrawn, otherwise only those that changed.
     */
    fun setItems(newItems: List<BindingItem<*>>, force: Boolean = false) {
        val oldItems = items
        items = newItems.toList()
        if (force) {
            notifyDataSetChanged()
            return
        }
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = items.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                oldItems[oldPosition].areItemsTheSame(items[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                oldItems[oldPosition].areContentsTheSame(items[newPosition])
        }).dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    fun getItem(position: Int): BindingItem<*> = items[position]

    override fun iterator(): Iterator<BindingItem<*>> = items.iterator()

    /** Empties the list. */
    fun clear() = setItems(emptyList(), true)

    override fun getItemViewType(position: Int) = items[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return items.first { it.layoutId == viewType }.createViewHolder(view)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        (items[position] as BindingItem<BindingViewHolder>).bindViewHolder(holder)
    }
}
