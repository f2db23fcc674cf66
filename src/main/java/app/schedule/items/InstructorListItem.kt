/*
 * Binds one instructor to a list row with name, headshot, studio name and two enabled states, and
 * reports taps with the whole instructor. Rows match by instructor id; their content also compares
 * the instructor, the selected flag and showFavorite.
 */
package app.schedule.items

import android.view.View
import app.res.LayoutIds
import app.res.ResourceIds2
import com.cyvator.core.booking.entities.InstructorDto
import app.ui.adapter.BindingItem

class InstructorListItem(
        private val item: InstructorDto,
        private val clickAction: (InstructorDto) -> Unit,
        private val selected: Boolean,
        private val showFavorite: Boolean
) : BindingItem<InstructorListViewHolder>(), View.OnClickListener {

    override val layoutId: Int = LayoutIds.item_instructor_list

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        return areItemsTheSame(newItem)
            && (newItem as InstructorListItem).let {
                it.item == item
                    && it.selected == selected
                    && it.showFavorite == showFavorite
            }
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is InstructorListItem
            && item.id == newItem.item.id
    }

    override fun onClick(v: View?) {
        clickAction(item)
    }

    override fun createViewHolder(view: View): InstructorListViewHolder {
        return InstructorListViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: InstructorListViewHolder) {
        viewHolder.itemBinding.apply {
            setCaption(item.name)
            // A null headshot URL is passed as an empty string.
            setTitle(item.headshotUrl.orEmpty())
            setVisible(showFavorite)

            setSubtitle(root.context.getString(ResourceIds2.studio_name_format, item.studio.name))

            setClickListener(this@InstructorListItem)

            setPrimaryEnabled(selected)
            // Secondary is enabled unless the studio is coming soon, so comingSoon true gives
            // false.
            setSecondaryEnabled(!item.studio.comingSoon)
        }
    }
}
