package app.schedule.items

import android.view.View
import databinding.ItemPullRefreshHintBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

/**
 * Holds the binding for the pull-to-refresh hint row layout.
 */
class PullRefreshHintViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding by ViewHolderBindingDelegate<ItemPullRefreshHintBinding>(view)
}
