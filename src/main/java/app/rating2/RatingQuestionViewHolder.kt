/*
 * Gives RatingQuestionItem its RatingBinding through a delegate built from the item view, with no
 * further setup.
 */
package app.rating2

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.RatingBinding
import viewbinding.ViewHolderBindingDelegate

class RatingQuestionViewHolder(view: View) : BindingViewHolder(view) {

    private val bindingDelegate = ViewHolderBindingDelegate<RatingBinding>(view)
    val itemBinding by bindingDelegate
}
