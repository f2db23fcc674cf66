package app.home2

import android.view.View
import app.adapter.BindingItem
import app.booking7.HomeModule.OffersModule
import app.home3.HomeView
import app.res.LayoutIds
import app.res.ResourceIds2

/**
 * Home list section holding a list of OfferItem rows fed from data.favouriteClasses.
 */
class OffersItem(private val data: OffersModule, private val listener: HomeView) :
    BindingItem<HomeOffersViewHolder>() {

    override val layoutId = LayoutIds.item_home_offers

    override fun bindViewHolder(viewHolder: HomeOffersViewHolder) {
        viewHolder.binding.apply {
            viewModel = data.state
            dataSource = listener
            // Set to the offers title string resource id, not a position.
            selectedIndex = ResourceIds2.home_offers_title
            columnCount = data.moduleId

            // Rebuilt on every bind; items are compared by equal data, so unchanged offers are
            // kept.
            viewHolder.adapter.setItems(
                data.favouriteClasses.map {
                    OfferItem(it, listener)
                },
                true
            )
        }
    }

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        // Compares the whole module, so any change to it rebinds the section and its list.
        return isSameItem(newItem) && (newItem as? OffersItem).let { it?.data == data }
    }

    override fun isSameItem(newItem: BindingItem<*>): Boolean {
        return newItem is OffersItem
    }

    override fun createViewHolder(view: View): HomeOffersViewHolder {
        return HomeOffersViewHolder(view)
    }
}
