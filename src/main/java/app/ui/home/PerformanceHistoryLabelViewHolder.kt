package app.ui.home

import android.view.View
import com.cyvator.databinding.ItemPerformanceHistoryLabelBinding
import e4.b_2
import viewbinding.ViewHolderBindingDelegate

/**
 * Holds the binding for a performance history label row; it is created from the given view.
 */
class PerformanceHistoryLabelViewHolder(view: View) : b_2(view) {
    private val bindingDelegate =
        ViewHolderBindingDelegate<ItemPerformanceHistoryLabelBinding>(view)

    val itemBinding: ItemPerformanceHistoryLabelBinding by bindingDelegate
}
