/*
 * Shows an instructor's average rating both as text and as a score, plus the badge list through
 * BadgeListAdapter. Rows match by review data id; no content check is overridden here.
 */
package app.schedule.items

import android.view.View
import androidx.core.view.isVisible
import app.res.LayoutIds
import com.cyvator.core.rating.InstructorReviewDataModel
import app.ui.adapter.BindingItem

class InstructorRatingItem(private val data: InstructorReviewDataModel) :
    BindingItem<RatingViewHolder>() {
    override val layoutId: Int get() = LayoutIds.layout_instructor_rating
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is InstructorRatingItem
                && data.id == newItem.data.id
    }

    override fun createViewHolder(view: View): RatingViewHolder {
        return RatingViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: RatingViewHolder) {
        viewHolder.itemBinding.apply {
            setSummary(data.averageRating.toString())

            setScore(data.averageRating)

            // A new adapter is built on every bind, replacing the one a recycled row held; with no
            // badges the list is hidden.
            val adapter = BadgeListAdapter(data.badges)
            reviews.adapter = adapter
            reviews.isVisible = data.badges.isNotEmpty()
        }
    }
}
