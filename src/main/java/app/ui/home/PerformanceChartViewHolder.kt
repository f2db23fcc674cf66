/*
 * Holds the performance chart card's nested list adapter and its chosen chart highlight, so both
 * survive rebinds of the same holder.
 */
package app.ui.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.insets.disableChangeAnimations
import com.github.mikephil.charting.highlight.Highlight
import app.ui.binding.RecyclerBinding2
import app.ui.adapter.BindingItem
import adapter.BindingViewHolder
import adapter.ItemAdapter
import viewbinding.ViewHolderBindingDelegate

class PerformanceChartViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: RecyclerBinding2 by ViewHolderBindingDelegate<RecyclerBinding2>(view)

    val statsAdapter = ItemAdapter()
    var selectedHighlight: Highlight? = null

    /**
     * The nested list gets its layout manager and adapter once per holder; binding only replaces
     * the adapter's rows.
     */
    init {
        val recyclerView = itemBinding.list
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = statsAdapter
        recyclerView.disableChangeAnimations()
    }
}
