/*
 * Shows a list of instructors as one horizontal carousel row in an outer list. Each instructor is
 * wrapped in an InstructorItem that shares one click callback, and the wrappers go to the nested
 * adapter that InstructorCarouselViewHolder holds.
 */
package elrifen

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem
import com.cyvator.api.entities.response.InstructorsItem

class InstructorCarouselItem(
    private val instructors: List<InstructorsItem>,
    private val instructorClickAction: (String) -> Unit
) : BindingItem<InstructorCarouselViewHolder>() {

    override val layoutId: Int = LayoutIds.instructorCarousel

    override fun areItemsTheSame(other: BindingItem<*>): Boolean =
        other is InstructorCarouselItem && other.instructors == instructors

    /**
     * Only the type is checked here, so a change in the instructor list shows up through
     * areItemsTheSame instead.
     */
    override fun areContentsTheSame(other: BindingItem<*>): Boolean =
        other is InstructorCarouselItem

    override fun createViewHolder(view: View): InstructorCarouselViewHolder =
        InstructorCarouselViewHolder(view)

    override fun bindViewHolder(viewHolder: InstructorCarouselViewHolder) = with(viewHolder) {
        val items = instructors.map { InstructorItem(it, instructorClickAction) }
        adapter.setItems(items, true)
    }
}
