/*
 * Binds one instructor card in the carousel and reports taps with the instructor's id. The item
 * itself is the card's click listener, so the callback passed down by InstructorCarouselItem runs
 * from onClick.
 */
package elrifen

import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.ui.adapter.BindingItem
import com.cyvator.api.entities.response.InstructorsItem

class InstructorItem(
    private val instructor: InstructorsItem,
    private val clickAction: (String) -> Unit
) : BindingItem<InstructorViewHolder>(), View.OnClickListener {

    override val layoutId: Int = LayoutIds.instructorItem

    /**
     * Identity is the instructor id, so two items whose ids are both null also match.
     */
    override fun areItemsTheSame(other: BindingItem<*>): Boolean =
        other is InstructorItem && other.instructor.id == instructor.id

    /**
     * Only name and headshot URL are compared, because those are the only instructor fields bound
     * below.
     */
    override fun areContentsTheSame(other: BindingItem<*>): Boolean =
        other is InstructorItem && other.instructor.name == instructor.name &&
            other.instructor.headshotUrl == instructor.headshotUrl

    override fun onClick(v: View) {
        // A null id is skipped, so clickAction only receives non-null strings.
        instructor.id?.let(clickAction)
    }

    override fun createViewHolder(view: View): InstructorViewHolder =
        InstructorViewHolder(view)

    override fun bindViewHolder(viewHolder: InstructorViewHolder) = with(viewHolder) {
        itemBinding.setSecondaryText(instructor.name)
        itemBinding.setPrimaryText(instructor.headshotUrl)
        itemBinding.textView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        itemBinding.setClickHandler(this@InstructorItem)
    }
}
