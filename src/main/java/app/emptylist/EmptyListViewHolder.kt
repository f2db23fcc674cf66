package app.emptylist

import android.view.View
import app.emptystate.PlaceholderType
import app.ui.base.BaseViewHolder
import app.ui.binding.ButtonTextBinding
import viewbinding.ViewHolderBindingDelegate

/**
 * The row a list shows when it has nothing else: the placeholder's text, no action.
 */
class EmptyListViewHolder(view: View) : BaseViewHolder(view) {
    private val binding: ButtonTextBinding by ViewHolderBindingDelegate(view)

    fun bind(type: PlaceholderType) {
        binding.setPrimaryText(itemView.context.getString(type.textRes))
        binding.mActionButton.visibility = View.GONE
        binding.executePendingBindings()
    }
}
