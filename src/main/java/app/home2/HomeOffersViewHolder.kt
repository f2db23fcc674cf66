package app.home2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.BindingViewHolder
import adapters.ItemAdapter
import app.insets.addItemDecorationOnce
import app.res.DimenRes
import app.ui.binding.ItemHomeOffersModuleBinding
import decoration.SpaceItemDecoration
import viewbinding.ViewHolderBindingDelegate

/**
 * Hosts a horizontal offers list whose adapter is created once per holder and reused across binds.
 */
class HomeOffersViewHolder(view: View) : BindingViewHolder(view) {

    private val bindingDelegate = ViewHolderBindingDelegate<ItemHomeOffersModuleBinding>(view)
    val itemBinding by bindingDelegate

    val adapter = ItemAdapter()

    init {
        with(itemBinding.list) {
            val ctx = context
            layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@HomeOffersViewHolder.adapter
            // Spacing is attached through addItemDecorationOnce, so building this holder again on
            // the same list does not stack spacing.
            addItemDecorationOnce(SpaceItemDecoration(ctx.resources.getDimension(DimenRes.home_offers_spacing).toInt()))
        }
    }
}
