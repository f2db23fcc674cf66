/*
 * Wraps a list row view and exposes its ActionBinding through a delegate built from the same view.
 */
package app.onboarding2

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.ActionBinding
import viewbinding.ViewHolderBindingDelegate

class GoOnboardingViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: ActionBinding by
        ViewHolderBindingDelegate<ActionBinding>(
            view
        )
}
