/*
 * Gives pull-refresh hint rows lazy access to their checked-divider binding.
 */
package app.schedule.items

import android.view.View
import app.ui.binding.CheckedDividerBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class PullRefreshHintViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding by ViewHolderBindingDelegate<CheckedDividerBinding>(view)
}
