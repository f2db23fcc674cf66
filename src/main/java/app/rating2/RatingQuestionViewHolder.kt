package app.rating2

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.ItemRatingQuestionBinding
import viewbinding.ViewHolderBindingDelegate

/**
 * Holds only the binding for a single rating question row.
 */
class RatingQuestionViewHolder(view: View) : BindingViewHolder(view) {

    private val bindingDelegate = ViewHolderBindingDelegate<ItemRatingQuestionBinding>(view)
    val itemBinding by bindingDelegate
}
