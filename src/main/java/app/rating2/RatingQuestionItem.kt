/*
 * Shows one rating question with its current rating and forwards the user's changes to an optional
 * callback.
 */
package app.rating2

import android.view.View
import app.ui.adapter.BindingItem
import app.res.LayoutIds
import com.cyvator.widget.CustomRatingBar

class RatingQuestionItem(
    private val question: String,
    private val rating: Float,
    private val ratingListener: ((Float) -> Unit)?
) : BindingItem<RatingQuestionViewHolder>() {

    override val layoutId: Int get() = LayoutIds.item_rating_question
    override fun bindViewHolder(viewHolder: RatingQuestionViewHolder) {
        with(viewHolder.itemBinding) {
            setComment(question)
            setRating(this@RatingQuestionItem.rating)
            // A new listener is set on each bind, replacing the one left by the item this recycled
            // holder showed before; with a null ratingListener changes go nowhere.
            ratingBar.setOnRatingBarChangeListener(
                CustomRatingBar.OnRatingBarChangeListener { _, rating ->
                    ratingListener?.invoke(rating)

                }
            )

        }
    }

    override fun createViewHolder(view: View) = RatingQuestionViewHolder(view)
    override fun areItemsTheSame(newItem: BindingItem<*>) = newItem is RatingQuestionItem
    /**
     * Only the question text is compared, so the same question with a different rating counts as
     * unchanged content.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>) = newItem is RatingQuestionItem && newItem.question == question
}
