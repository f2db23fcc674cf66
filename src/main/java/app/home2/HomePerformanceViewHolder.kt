/*
 * Sets up the vertical inner list that HomePerformanceItem fills: one ItemAdapter is created per
 * holder and attached with a vertical LinearLayoutManager, and disableChangeAnimations is called
 * on the list.
 */
package app.home2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.BindingViewHolder
import adapter.ItemAdapter
import app.insets.disableChangeAnimations
import app.ui.binding.CardListBinding
import viewbinding.ViewHolderBindingDelegate

class HomePerformanceViewHolder(view: View) : BindingViewHolder(view) {

    private val bindingDelegate = ViewHolderBindingDelegate<CardListBinding>(view)
    val itemBinding by bindingDelegate

    val adapter = ItemAdapter()

    init {
        with(itemBinding.list) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@HomePerformanceViewHolder.adapter
            disableChangeAnimations()
        }
    }
}
