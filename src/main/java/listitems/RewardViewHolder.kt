package listitems

import adapter.BindingViewHolder
import android.view.View
import app.ui.binding.CardItemBinding3
import viewbinding.ViewHolderBindingDelegate

/**
 * A reward row of the paged reward lists; item_reward binds to a CardItemBinding3.
 */
class RewardViewHolder(view: View) : BindingViewHolder(view) {
    val binding: CardItemBinding3 by ViewHolderBindingDelegate(view)
}
