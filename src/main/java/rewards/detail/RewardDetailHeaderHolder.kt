/*
 * A ViewHolder that exposes its view's ProfileCardBinding2, used by RewardDetailBodyDelegate for
 * the reward detail header.
 */
package rewards.detail

import android.view.View
import app.ui.binding.ProfileCardBinding2
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class RewardDetailHeaderHolder(view: View) : BindingViewHolder(view) {
    val itemBinding by ViewHolderBindingDelegate<ProfileCardBinding2>(view)
}
