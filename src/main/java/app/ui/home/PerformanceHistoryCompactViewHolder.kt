package app.ui.home

import android.view.View
import com.cyvator.databinding.ItemPerformanceHistoryCompactBinding
import e4.b_2
import viewbinding.ViewHolderBindingDelegate

/**
 * Holds the binding for the compact performance history row; it is created from the given view.
 */
class PerformanceHistoryCompactViewHolder(view: View) : b_2(view) {
    private val bindingDelegate =
        ViewHolderBindingDelegate<ItemPerformanceHistoryCompactBinding>(view)

    val itemBinding: ItemPerformanceHistoryCompactBinding by bindingDelegate
}
