/*
 * Holds a horizontally scrolling list and owns the one ItemAdapter that a binding item fills with
 * setItems; the recycler's layout manager, adapter and spacing are set once at construction.
 */
package app.home2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.BindingViewHolder
import adapter.ItemAdapter
import app.insets.addItemDecorationOnce
import app.res.DimenRes
import app.ui.binding.ListScreenBinding3
import decorations.SpacingItemDecoration
import viewbinding.ViewHolderBindingDelegate

class HomeOffersViewHolder(view: View) : BindingViewHolder(view) {

    private val bindingDelegate = ViewHolderBindingDelegate<ListScreenBinding3>(view)
    val itemBinding by bindingDelegate

    val adapter = ItemAdapter()

    init {
        with(itemBinding.recycler) {
            val ctx = context
            layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
            // The qualified this is needed because inside with(recycler) a bare adapter would mean
            // the recycler's own property.
            adapter = this@HomeOffersViewHolder.adapter
            addItemDecorationOnce(SpacingItemDecoration(ctx.resources.getDimension(DimenRes.home_offers_spacing).toInt()))
        }
    }
}
