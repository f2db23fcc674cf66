/*
 * WelnoRioAdapter keeps one mixed list of models and placeholders. getItemViewType picks a view
 * type from each element's runtime class, createItemView inflates the matching holder, and
 * onBindViewHolder casts the element to the model that holder expects. A view type outside the
 * four known ones, or an exception while building a holder, falls back to a default row that binds
 * nothing. setItems replaces the whole list at once.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.cache.CrashLog
import app.emptylist.EmptyListViewHolder
import app.emptystate.PlaceholderType
import app.res.LayoutIds
import app.res.ResourceIds
import app.schedule.ClassViewHolder
import app.schedule.ScheduleListener
import app.studios2.StudioClickListener
import app.studios2.StudioViewHolder
import app.ui.base.BaseAdapter
import app.ui.base.BaseViewHolder
import app.ui.base.DebouncedClickListener
import com.cyvator.R
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassServiceAvailabilityModel
import com.cyvator.xpass.models.common.XpassStudioModel
import kotlinx.coroutines.CoroutineScope
import ui.viewholder.ItemViewHolder

/**
 * The search screen's results: studios, classes or open services, or the placeholder of a section
 * that has none. A tap on a row goes to the listener of its kind.
 */
class WelnoRioAdapter(
    private val scheduleListener: ScheduleListener,
    private val studioListener: StudioClickListener,
    private val serviceListener: ServiceAvailabilityListener,
    scopeProvider: () -> CoroutineScope
) : BaseAdapter(scopeProvider) {

    /**
     * Elements are expected to be XpassStudioModel, XpassClassModel, XpassServiceAvailabilityModel
     * or PlaceholderType. Any other element gets view type -1 and shows as an unbound default row.
     */
    private val items = mutableListOf<Any>()

    override fun createItemView(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // An exception while inflating or building a holder is recorded, and the default row is
        // returned, so the list still shows a row at that position.
        return try {
            when (viewType) {
                ITEM_STUDIO -> StudioViewHolder(inflater.inflate(LayoutIds.studioItem, parent, false))
                ITEM_CLASS -> ClassViewHolder(inflater.inflate(LayoutIds.class_item, parent, false))
                // Services reuse the class row layout. ServiceViewHolder looks up its views by ids
                // from that layout.
                ITEM_SERVICE -> ServiceViewHolder(inflater.inflate(LayoutIds.class_item, parent, false))
                ITEM_PLACEHOLDER -> EmptyListViewHolder(inflater.inflate(LayoutIds.empty_list, parent, false))
                else -> ItemViewHolder(inflater.inflate(LayoutIds.itemDefault, parent, false))
            }
        } catch (exception: Exception) {
            CrashLog.recordException(exception)
            ItemViewHolder(inflater.inflate(LayoutIds.itemDefault, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The cast below holds because the holder's type came from getItemViewType for this same
        // element. Changing items without notifying the adapter would break that match.
        val item = items[position]
        when (holder) {
            is StudioViewHolder -> holder.bind(item as XpassStudioModel, studioListener, position != itemCount - 1)
            is ClassViewHolder -> holder.bind(item as XpassClassModel, scheduleListener)
            is ServiceViewHolder -> holder.bind(item as XpassServiceAvailabilityModel, serviceListener)
            is EmptyListViewHolder -> holder.bind(item as PlaceholderType)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The type is read from the element's class, so the order of these checks only matters for an
     * element that matches more than one of them.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is XpassStudioModel -> ITEM_STUDIO
        is XpassClassModel -> ITEM_CLASS
        is XpassServiceAvailabilityModel -> ITEM_SERVICE
        is PlaceholderType -> ITEM_PLACEHOLDER
        else -> -1
    }

    /** Replaces every row and redraws the whole list. */
    fun setItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        // notifyDataSetChanged makes every visible row rebind, with no per-item change animations.
        notifyDataSetChanged()
    }

    /** A studio's open service on the class row: its title, studio and city, and a book button. */
    private class ServiceViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The class row's date, detail and location labels carry the service's title, studio name
         * and city.
         */
        private val title: TextView = view.findViewById(ResourceIds.date_label)
        private val studio: TextView = view.findViewById(ResourceIds.detailLabel)
        private val place: TextView = view.findViewById(ResourceIds.location_label)
        private val button: Button = view.findViewById(ResourceIds.buttonBook)

        fun bind(model: XpassServiceAvailabilityModel, listener: ServiceAvailabilityListener) {
            title.text = model.title
            studio.text = model.name
            place.text = model.city
            button.setText(R.string.book_button)
            // The tap is wrapped in a DebouncedClickListener with 500 ms and this holder's scope
            // before it reaches the listener.
            button.setOnClickListener(DebouncedClickListener(500L, scope) { listener.doTapServiceAvailability(model) })
        }
    }

    companion object {
        /**
         * The four types are distinct positive numbers; -1 from getItemViewType matches none of
         * them and falls to the default row.
         */
        private const val ITEM_STUDIO = 1
        private const val ITEM_CLASS = 2
        private const val ITEM_SERVICE = 3
        private const val ITEM_PLACEHOLDER = 4
    }
}
