package app.home2

import adapter.BindingViewHolder
import android.view.View
import databinding.ItemHomeChallengesBinding
import viewbinding.ViewHolderBindingDelegate

class ChallengesViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding: ItemHomeChallengesBinding by ViewHolderBindingDelegate<ItemHomeChallengesBinding>(view)
}
