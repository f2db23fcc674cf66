/*
 * Binds the offers section and fills the view holder's nested adapter with one OfferItem per entry
 * in data.offers.
 */
package app.home2

import android.view.View
import app.ui.adapter.BindingItem
import app.booking7.HomeModule.OffersModule
import app.home3.HomeView
import app.res.LayoutIds
import app.res.ResourceIds2

class OffersItem(private val data: OffersModule, private val listener: HomeView) :
    BindingItem<HomeOffersViewHolder>() {

    override val layoutId = LayoutIds.item_home_offers_module

    override fun bindViewHolder(viewHolder: HomeOffersViewHolder) {
        viewHolder.itemBinding.apply {
            setViewModel(data.state)
            setDataSource(listener)
            // A string resource id goes to setSelectedIndex, and moduleId goes to setColumnCount.
            setSelectedIndex(ResourceIds2.home_offers_title)
            setColumnCount(data.moduleId)

            // The nested list is replaced on every bind, so a recycled holder never keeps offers
            // from an earlier module; an empty offers list leaves the adapter empty.
            viewHolder.adapter.setItems(
                data.offers.map {
                    OfferItem(it, listener)
                },
                true
            )
        }
    }

    /**
     * Whole-module equality; any change triggers a rebind, and the rebind rebuilds the nested
     * list.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        return areItemsTheSame(newItem) && (newItem as? OffersItem).let { it?.data == data }
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is OffersItem
    }

    override fun createViewHolder(view: View): HomeOffersViewHolder {
        return HomeOffersViewHolder(view)
    }
}
