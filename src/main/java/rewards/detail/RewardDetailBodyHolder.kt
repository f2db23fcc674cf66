/*
 * A ViewHolder that exposes its view's ChallengeCardBinding, used by RewardDetailHeaderDelegate
 * for the reward detail body.
 */
package rewards.detail

import android.view.View
import app.ui.binding.ChallengeCardBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class RewardDetailBodyHolder(view: View) : BindingViewHolder(view) {
    val itemBinding by ViewHolderBindingDelegate<ChallengeCardBinding>(view)
}
