package app.onboarding

import adapter.BindingViewHolder
import android.view.View
import com.cyvator.databinding.ItemOnboardingBinding
import viewbinding.ViewHolderBindingDelegate

/**
 * Holds the item's binding, created lazily from the item view through the delegate.
 */
class OnboardingViewHolder(view: View) : BindingViewHolder(view) {
    private val itemBindingDelegate: ViewHolderBindingDelegate<ItemOnboardingBinding> =
        ViewHolderBindingDelegate(view)
    val itemBinding: ItemOnboardingBinding by itemBindingDelegate
}
