/*
 * Hosts the nested stats grid. The init block sets up a 3-column GridLayoutManager, the holder's
 * own ItemAdapter and disabled change animations once; SessionStatsListItem then refills the
 * adapter and span count on each bind.
 */
package app.ui.home

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.insets.disableChangeAnimations
import app.ui.binding.ListBinding
import app.ui.adapter.BindingItem
import adapter.BindingViewHolder
import adapter.ItemAdapter
import viewbinding.ViewHolderBindingDelegate

class SessionStatsListViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: ListBinding by ViewHolderBindingDelegate(view)
    /**
     * One adapter per holder, reused each time the recycled row is bound again.
     */
    val adapter = ItemAdapter()

    init {
        itemBinding.recyclerView.layoutManager =
            GridLayoutManager(itemBinding.recyclerView.context, 3)
        itemBinding.recyclerView.adapter = adapter
        itemBinding.recyclerView.disableChangeAnimations()
    }
}
