/*
 * Binds a session class to a detail row, with a body tap and two buttons that report booking
 * choices. Each bind builds a fresh DetailItem2 from the class and copies the four display flags
 * into it before handing it to the binding. The flags object also takes part in the content check,
 * so a change to any flag counts as changed content.
 */
package app.schedule.items

import android.view.View
import app.booking2.BookingOption
import app.res.LayoutIds
import app.studio2.SessionClassDto
import classdetail.DetailItem2
import app.ui.adapter.BindingItem

class SessionInstructorItem(
        private val classDto: SessionClassDto,
        private val onClick: ((SessionClassDto) -> Unit)?,
        private val actionClickHandler: (SessionClassDto, BookingOption) -> Unit,
        private val flags: SessionInstructorFlags
) : BindingItem<SessionInstructorViewHolder>() {

    override val layoutId: Int = LayoutIds.item_session_instructor

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is SessionInstructorItem &&
                newItem.classDto == classDto &&
                newItem.flags == flags
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is SessionInstructorItem &&
                newItem.classDto.id == classDto.id
    }

    override fun createViewHolder(view: View): SessionInstructorViewHolder {
        return SessionInstructorViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: SessionInstructorViewHolder) {
        val binding = viewHolder.itemBinding

        val context = binding.root.context

        val detail = DetailItem2(context, classDto)
        detail.showStudioName = flags.showStudioName
        detail.showBorder = flags.showBorder
        detail.showHeroImage = flags.showHeroImage
        detail.isFavorite = flags.isFavorite

        binding.setDetail(detail)

        // With a null onClick the row still takes taps but nothing happens. Listeners are set
        // again on each bind, so a recycled row reports its current class.
        binding.root.setOnClickListener {
            onClick?.invoke(classDto)
        }
        // With ignoreButtonClick the buttons still take the click but do nothing.
        binding.primaryButton.setOnClickListener {
            // The primary button asks for BOOK and the right icon for MORE.
            if (!flags.ignoreButtonClick) actionClickHandler(classDto, BookingOption.BOOK)
        }
        binding.iconRight.setOnClickListener {
            if (!flags.ignoreButtonClick) actionClickHandler(classDto, BookingOption.MORE)
        }
    }
}
