/*
 * Binds one bookable class into a schedule list row and routes its clicks. bindViewHolder derives
 * display values from the item, which differ for group and private classes. It fills a DetailItem
 * builder with them and with choices driven by ClassScheduleFlags, hands the builder to the
 * binding, then wires the click listeners. The book and more buttons report to the listener with a
 * BookingOption, while the row and image clicks go to the optional callbacks. Diffing treats the
 * item plus three flags as identity.
 */
package app.schedule.items

import android.view.View
import android.view.ViewGroup
import app.booking2.BookingOption
import com.cyvator.core.formatMonthDay
import details.DetailItem
import app.ui.adapter.BindingItem
import app.res.LayoutIds
import app.res.ResourceIds2
import app.studio2.BookingStatus2
import studios.Brand
import app.res.AppConfig
import app.booking.mapping.BookableClass

class BookingItemBinder(
    private val item: BookableClass,
    private val listener: (BookableClass, BookingOption) -> Unit,
    private val onFirstClick: ((BookableClass) -> Unit)? = null,
    private val onSecondClick: ((BookableClass) -> Unit)? = null,
    private val flags: ClassScheduleFlags,
    private val fullWidth: Int = 0
) : BindingItem<ClassScheduleViewHolder>() {

    private val viewType = LayoutIds.classScheduleItem
    override val layoutId: Int = viewType

    /**
     * The view parameter is unused; the signature only has to match View.OnClickListener so the
     * method can be passed as a reference.
     */
    private fun onBookClicked(view: View) {
        listener(item, BookingOption.BOOK)
    }

    private fun onMoreClicked(view: View) {
        listener(item, BookingOption.MORE)
    }

    /**
     * Does nothing when no callback was supplied.
     */
    private fun onFirstActionClicked(view: View) {
        onFirstClick?.invoke(item)
    }

    private fun onSecondActionClicked(view: View) {
        onSecondClick?.invoke(item)
    }
    override fun createViewHolder(view: View) = ClassScheduleViewHolder(view)

    override fun bindViewHolder(viewHolder: ClassScheduleViewHolder) =
        viewHolder.itemBinding.run {
            val context = root.context

            // A group class gives studioNickname the instructor's name (empty when missing), label
            // the schedule label, and trainerImage the waitlist position (0 when null). A private
            // class gives empty, null and 0.
            val (studioNickname, label, trainerImage) =
                if (item is BookableClass.GroupClass) {
                    Triple(
                        item.scheduleItem.classDetails.instructor?.name
                            ?: "",
                        item.scheduleItem.getLabel(),
                        item.scheduleItem.waitlistPosition ?: 0
                    )
                } else {
                    Triple(
                        "",
                        null, 0
                    )
                }

            val detailsBuilder = DetailItem(actionButton.context)
            detailsBuilder.deviance(item.status)
            detailsBuilder.image(label)
            // A null title falls back to a resource string.
            detailsBuilder.title(item.title ?: viewHolder.itemView.context.getString(ResourceIds2.classTitleFallback))
            detailsBuilder.subtitle(studioNickname)
            detailsBuilder.studio(
                if (item is BookableClass.GroupClass) {
                    item.subtitle ?: context.getString(ResourceIds2.classSubtitleFallback)
                } else {
                    // Any item that is not a GroupClass is cast to PrivateClass, so the cast
                    // throws for any other subtype.
                    val durationString = context.getString(
                        ResourceIds2.privateClassDuration,
                        (item as BookableClass.PrivateClass).getDurationMinutes()
                    )
                    durationString
                }
            )
            detailsBuilder.time(item.timings)
            detailsBuilder.hideTime(detailsBuilder.timeText.isEmpty())
            // The trainer is hidden by the flag, or when the builder holds no trainer text.
            detailsBuilder.hideTrainer(flags.shouldHideInstructor || detailsBuilder.trainerText.isEmpty())
            detailsBuilder.disallowBooking(flags.disallowBooking)
            // Both flags give the formatted date-and-studio string, such as month-day plus studio
            // name. One flag gives just that value, and neither gives an empty string.
            detailsBuilder.footer(
                if (flags.showClassDate && flags.showStudioName) {
                    context.getString(
                        ResourceIds2.dateAndStudio,
                        item.date.formatMonthDay(),
                        item.studio.name
                    )
                } else if (flags.showClassDate) {
                    item.date.formatMonthDay()
                } else if (flags.showStudioName) {
                    item.studio.name
                } else {
                    ""
                }
            )
            // An empty footer from the step above turns the favorite state off.
            detailsBuilder.favorite(detailsBuilder.footerText.isNotEmpty())

            // Waitlist spots are only shown for this brand while the waitlist is available.
            if (AppConfig.isForBrand(Brand.fromKey("purebarre")) &&
                item.status == BookingStatus2.WAITLIST_AVAILABLE &&
                item is BookableClass.GroupClass
            ) {
                // A null waitlist size shows as 0 spots.
                detailsBuilder.vwaSpots(item.scheduleItem.waitlistSize ?: 0)
            }

            detailsBuilder.detailsWidth(trainerImage)
            detailsBuilder.hideBorder(flags.hideBorder)

            setDetails(detailsBuilder)
            // The listeners are cleared explicitly because a recycled view may still carry
            // listeners from an earlier bind.
            if (flags.ignoreButtonClick) {
                actionButton.setOnClickListener(null)
                rightIcon.setOnClickListener(null)
            } else {
                actionButton.setOnClickListener(::onBookClicked)
                rightIcon.setOnClickListener(::onMoreClicked)
            }
            rootLayout.setOnClickListener(::onFirstActionClicked)
            imageView.setOnClickListener(::onSecondActionClicked)

            setExpanded(flags.isFavoriteClass)
            // A null laFitness counts as false.
            setLoading(item.studio.laFitness == true)
            // A nonzero fullWidth makes the footer match its parent; otherwise its width is set to
            // 0.
            footerLabel.layoutParams.width = if (fullWidth != 0) ViewGroup.LayoutParams.MATCH_PARENT else 0
            // Editing layoutParams in place does not trigger a new layout by itself.
            footerLabel.requestLayout()
            // Applies the binding changes now instead of on the next frame, so the row is correct
            // before it is measured.
            executePendingBindings()
        }

    /**
     * Contents equal identity here, so any change in the item or the three compared flags counts
     * as a different item. Changes to the other flags alone do not cause a rebind.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>) =
        areItemsTheSame(newItem)

    override fun areItemsTheSame(newItem: BindingItem<*>) =
        newItem is BookingItemBinder &&
                newItem.item == item &&
                newItem.flags.isFavoriteClass == flags.isFavoriteClass &&
                newItem.flags.showStudioName == flags.showStudioName &&
                newItem.flags.hideBorder == flags.hideBorder
}
