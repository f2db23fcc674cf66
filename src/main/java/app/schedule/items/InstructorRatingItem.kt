package app.schedule.items

import android.view.View
import androidx.core.view.isVisible
import app.res.LayoutIds
import com.cyvator.core.rating.InstructorReviewDataModel
import recycler.BindingItem

/**
 * Rating summary row for one instructor, identified by the review data id.
 */
class InstructorRatingItem(private val data: InstructorReviewDataModel) :
    BindingItem<RatingViewHolder>() {
    override fun getViewType(): Int = LayoutIds.layout_instructor_rating
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is InstructorRatingItem
                && data.id == newItem.data.id
    }

    override fun createViewHolder(view: View): RatingViewHolder {
        return RatingViewHolder(view)
    }

    override fun bind(viewHolder: RatingViewHolder) {
        viewHolder.itemBinding.apply {
            // The average is shown through its default toString form.
            summary = data.averageRating.toString()

            score = `in`.a_2.d(data.averageRating)

            // A new adapter is built on every bind so the badges match this item, not a reused
            // holder's earlier one.
            val adapter = BadgeListAdapter(data.badges)
            instructorBadgesList.adapter = adapter
            // Hides the badge list when there are no badges.
            instructorBadgesList.isVisible = data.badges.isNotEmpty()
        }
    }
}
