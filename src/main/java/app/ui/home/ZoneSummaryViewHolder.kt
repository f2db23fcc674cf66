package app.ui.home

import android.view.View
import com.cyvator.databinding.ItemZoneSummaryChartBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

/**
 * Holds the view for one zone summary chart item.
 */
class ZoneSummaryViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: ItemZoneSummaryChartBinding by ViewHolderBindingDelegate<ItemZoneSummaryChartBinding>(view)

}
