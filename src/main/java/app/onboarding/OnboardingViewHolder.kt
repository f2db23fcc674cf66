/*
 * A view holder that exposes the OnboardingHintsBinding of its item view through a
 * ViewHolderBindingDelegate built on the same view.
 */
package app.onboarding

import adapter.BindingViewHolder
import android.view.View
import app.ui.binding.OnboardingHintsBinding
import viewbinding.ViewHolderBindingDelegate

class OnboardingViewHolder(view: View) : BindingViewHolder(view) {
    private val itemBindingDelegate: ViewHolderBindingDelegate<OnboardingHintsBinding> =
        ViewHolderBindingDelegate(view)
    val itemBinding: OnboardingHintsBinding by itemBindingDelegate
}
