/*
 * Shows one PromptConfig as a list row. The adapter inflates itemGoOnboarding and wraps the view
 * in a GoOnboardingViewHolder, and binding hands the model to that holder's ActionBinding.
 */
package app.onboarding2

import android.view.View
import app.prompt.PromptConfig
import app.res.LayoutIds
import app.ui.adapter.BindingItem

class GoOnboardingItem(private val model: PromptConfig) :
    BindingItem<GoOnboardingViewHolder>() {
    override val layoutId = LayoutIds.itemGoOnboarding

    override fun createViewHolder(view: View): GoOnboardingViewHolder {
        return GoOnboardingViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: GoOnboardingViewHolder) {
        viewHolder.itemBinding.setItem(model)
    }
}
