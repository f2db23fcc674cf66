/*
 * A list row for an instructor. The name goes to setSubtitle, headshotUrl to setTitle and the
 * favorite state to setItem. The row is marked selected only when showBio is on and the instructor
 * has a non-blank id. Clicks the binding sends to onClick run clickAction, and a tap on the icon
 * runs favoriteClickAction. For diffing, every InstructorItem is the same row, and contents are
 * equal when the instructor and the favorite state both match.
 */
package schedule.list

import app.ui.adapter.BindingItem
import adapter.BindingViewHolder
import android.view.View
import com.cyvator.R
import com.cyvator.core.FavoriteState
import com.cyvator.core.booking.entities.InstructorDto
import app.ui.binding.GuidedItemBinding
import viewbinding.ViewHolderBindingDelegate

class InstructorItem(private val instructor: InstructorDto,
                     private val instructorFavoriteState: FavoriteState,
                     private val clickAction: () -> Unit,
                     private val favoriteClickAction: () -> Unit,
                     private val showBio: Boolean) :
        BindingItem<InstructorItem.InstructorViewHolder>(), View.OnClickListener {

    override fun onClick(view: View?) {
        clickAction()
    }

    private val layoutRes = R.layout.item_class_instructor

    override val layoutId: Int get() {
        return layoutRes
    }

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        // Unchecked cast: newItem must be an InstructorItem, otherwise this throws
        // ClassCastException; areItemsTheSame is expected to be checked first.
        with(newItem as InstructorItem) {
            // Inside with, the unqualified names are newItem's fields; the labeled this refers to
            // the current item.
            return instructor == this@InstructorItem.instructor &&
                    instructorFavoriteState == this@InstructorItem.instructorFavoriteState
        }
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        // Any other InstructorItem matches, so the contents check decides whether the row rebinds.
        return newItem is InstructorItem
    }

    override fun createViewHolder(view: View): InstructorViewHolder {
        return InstructorViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: InstructorViewHolder) {
        val binding = viewHolder.itemBinding
        binding.setSubtitle(instructor.name)
        binding.setTitle(instructor.headshotUrl)
        binding.setClickListener(this)
        binding.setItem(instructorFavoriteState)
        // showBio true with id null or "  " gives false; both conditions must hold.
        binding.setSelected(showBio && !instructor.id.isNullOrBlank())
        // The icon gets a separate listener, so icon taps run favoriteClickAction instead of the
        // binding's click route.
        binding.icon.setOnClickListener {
            invokeFavoriteClick(it)
        }
    }

    private fun invokeFavoriteClick(view: View) {
        favoriteClickAction()
    }

    class InstructorViewHolder(view: View) :
            BindingViewHolder(view) {

        val itemBinding: GuidedItemBinding by ViewHolderBindingDelegate<GuidedItemBinding>(view)

    }
}
