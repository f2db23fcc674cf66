/*
 * Builds one card-header row for an instructor, showing the instructor description under the
 * studio's names, plus a favorite icon. Equality checks follow the instructor id, while taps go to
 * two callbacks: the row reports its studio and the icon triggers the studio favorite action.
 */
package app.schedule.items

import android.view.View
import app.res.LayoutIds
import com.cyvator.core.FavoriteState
import com.cyvator.core.booking.entities.InstructorDto
import app.ui.adapter.BindingItem

class InstructorDescriptionItem(
        private val data: InstructorDto,
        private val studioFavoriteState: FavoriteState,
        private val selected: Boolean,
        private val studioClickAction: (String) -> Unit,
        private val studioFavoriteAction: () -> Unit,
        private val showDescription: Boolean
) : BindingItem<InstructorDescriptionViewHolder>(), View.OnClickListener {

    override val layoutId: Int = LayoutIds.item_instructor_description

    /**
     * Only isFavorite of the favorite state is compared, so other changes inside FavoriteState do
     * not count as changed content.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is InstructorDescriptionItem
                && newItem.data == data
                && newItem.studioFavoriteState.isFavorite == studioFavoriteState.isFavorite
                && newItem.selected == selected
                && newItem.showDescription == showDescription
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is InstructorDescriptionItem
                && data.id == newItem.data.id
    }

    /**
     * A tap on the row passes the studio id, not the instructor id.
     */
    override fun onClick(v: View?) {
        studioClickAction(data.studio.id)
    }

    override fun createViewHolder(view: View): InstructorDescriptionViewHolder {
        return InstructorDescriptionViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: InstructorDescriptionViewHolder) {
        viewHolder.itemBinding.apply {
            setSubtitle(data.description)
            setCaption(data.studio.name)
            setTitle(data.studio.displayName)

            root.setOnClickListener(this@InstructorDescriptionItem)

            // Activated marks the icon as favorite; tapping it calls studioFavoriteAction with no
            // arguments, leaving the toggle to the caller.
            iconView.isActivated = studioFavoriteState.isFavorite
            iconView.setOnClickListener {
                studioFavoriteAction()
            }
            setExpandedState(selected)
            // Selected needs both the flag and a description: with showDescription true but a null
            // or empty description the root stays unselected.
            root.isSelected = showDescription && !data.description.isNullOrEmpty()
        }
    }
}
