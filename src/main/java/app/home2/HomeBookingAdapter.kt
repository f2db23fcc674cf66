/*
 * Renders the home booking module as one list item whose container gets a row per class or
 * session. Binding hands the module to a BookingActionViewModel owned by the item. Only when that
 * model reports the DATA state does bindModules pick a list by the module's mode and inflate rows
 * between the container's fixed children. Each row's actions go to the home view, and booking a
 * class that is in check-in first marks the shared view model as selected. Diffing treats any two
 * instances as one item and compares six module fields for content.
 */
package app.home2

import app.ui.adapter.BindingItem
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cyvator.R
import app.booking.mapping.BookableClass
import app.booking.mapping.fromScheduleItem
import app.booking2.BookingOption
import app.res.AppConfig
import studios.Brand
import studios.isBft
import studios.isBftVariant
import com.cyvator.core.booking.entities.ScheduleItem
import app.home3.HomeView
import app.core.utils.logWarning
import app.booking7.HomeModule
import app.booking7.ScheduleStatus
import app.schedule.items.BookingItemBinder
import app.schedule.items.ClassScheduleFlags
import app.schedule.items.ClassScheduleViewHolder
import app.schedule.items.SessionInstructorFlags
import app.schedule.items.SessionInstructorItem
import app.schedule.items.SessionInstructorViewHolder
import app.studio2.BookingStatus2
import app.studio2.SessionClassDto
import booking.viewmodel.BookingActionViewModel
import app.inject.ViewState

class HomeBookingAdapter(
        private val data: HomeModule.BookingModule,
        private val listener: HomeView
) : BindingItem<ClassesViewHolder>() {
    override val layoutId: Int = R.layout.item_home_classes
    /**
     * Created once per item, so the same view model is reused across rebinds and is captured by
     * every row's action callback.
     */
    private val state = BookingActionViewModel()
    override fun createViewHolder(view: View): ClassesViewHolder {
        return ClassesViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: ClassesViewHolder) {
        viewHolder.itemBinding.apply {
            val ctx = root.context
            // The view model gets the context before setBookingInfo runs. Rows are rebuilt only
            // when the resulting load state is DATA; otherwise the container keeps whatever rows
            // it already had.
            state.context = ctx
            setCategory(state)
            setStatus(listener)
            state.setBookingInfo(data)
            if (state.loadState == ViewState.DATA) {
                bindModules(root.context, state, viewHolder)
            }
            // Applies pending data-binding changes now rather than on the next frame, so the
            // layout reflects the new state within this bind.
            executePendingBindings()
        }
    }

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        return areItemsTheSame(newItem) && with(newItem as HomeBookingAdapter) {
            // The listener is not compared, and only these six module fields are; a change
            // anywhere else in the module does not count as new content.
            data.state == this@HomeBookingAdapter.data.state &&
                    data.isCheckinInProgress == this@HomeBookingAdapter.data.isCheckinInProgress &&
                    data.favouriteClasses == this@HomeBookingAdapter.data.favouriteClasses &&
                    data.upcomingBookings == this@HomeBookingAdapter.data.upcomingBookings &&
                    data.scheduledClasses == this@HomeBookingAdapter.data.scheduledClasses &&
                    data.favouriteItemsIds == this@HomeBookingAdapter.data.favouriteItemsIds
        }
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        // Any two instances match, so a module with changed fields is handled as an update to the
        // same item.
        return newItem is HomeBookingAdapter
    }

    private fun addBookingRows(
            inflater: LayoutInflater, list: List<BookableClass>, layout: LinearLayout
    ) {
        // Clears the rows from a previous bind first, so repeated binds don't stack rows.
        removeExtraRows(layout)
        list.forEachIndexed { i, data ->
            val view = inflater.inflate(R.layout.item_class_schedule, layout, false)
            val holder = ClassScheduleViewHolder(view)
            // Inserting at childCount - 2 puts each row just before the last two fixed children
            // and keeps list order. With four fixed children, the first row lands at index 2, the
            // next at index 3, and so on.
            layout.addView(holder.itemView, layout.childCount - 2)
            val isFavorite = data.run {
                if (this is BookableClass.GroupClass) {
                    this@HomeBookingAdapter.data.favouriteItemsIds.contains(classCategoryId)
                } else {
                    this@HomeBookingAdapter.data.favouriteItemsIds.contains(instructorDto?.id)
                }
            }
            // Only the final row hides its border.
            val last = list.size - 1 == i
            ClassScheduleFlags(
                    hideBorder = last,
                    isFavoriteClass = isFavorite,
                    showStudioName = true,
                    showClassDate = true,
                    ignoreButtonClick = data.status == BookingStatus2.COMPLETED
            ).let {
                BookingItemBinder(
                        item = data,
                        listener = { cls, option ->
                            if (
                                    option == BookingOption.BOOK &&
                                    cls.status == BookingStatus2.CHECK_IN
                            ) {
                                // A BOOK action on a class in check-in marks the view model
                                // selected before the training card is shown.
                                state.setSelected(true)
                            }
                            listener.showTrainingCard(cls, option)
                        },
                        onFirstClick = { listener.showSession(it) },
                        onSecondClick = { listener.showPackage(it) },
                        flags = it
                ).bindViewHolder(holder)
            }
        }
    }

    // Keeps the container's four fixed children and drops the rows added between them
    private fun removeExtraRows(layout: LinearLayout) {
        if (layout.childCount > 4) {
            val removeCount = layout.childCount - 4
            for (i in 0 until removeCount) {
                // Each pass removes the child just before the last two. For example, seven
                // children lose three rows, at indices 4, 3 and 2.
                layout.removeViewAt(layout.childCount - 2 - 1)
            }
        }
    }

    /**
     * Adds one booking row the same way addBookingRows does, but leaves border hiding to the
     * caller and does not clear earlier rows.
     */
    private fun addBookingRow(
            inflater: LayoutInflater,
            bookableClass: BookableClass,
            layout: LinearLayout,
            hideBorder: Boolean
    ) {
        val view = inflater.inflate(R.layout.item_class_schedule, layout, false)
        val holder = ClassScheduleViewHolder(view)
        layout.addView(holder.itemView, layout.childCount - 2)
        val isFavorite = bookableClass.run {
            if (this is BookableClass.GroupClass) {
                this@HomeBookingAdapter.data.favouriteItemsIds.contains(classCategoryId)
            } else {
                this@HomeBookingAdapter.data.favouriteItemsIds.contains(instructorDto?.id)
            }
        }
        ClassScheduleFlags(
                hideBorder = hideBorder,
                isFavoriteClass = isFavorite,
                showStudioName = true,
                showClassDate = true,
                ignoreButtonClick = bookableClass.status == BookingStatus2.COMPLETED
        ).let {
            BookingItemBinder(
                    item = bookableClass,
                    listener = { cls, option ->
                        if (
                                option == BookingOption.BOOK &&
                                cls.status == BookingStatus2.CHECK_IN
                        ) {
                            state.setSelected(true)
                        }
                        listener.showTrainingCard(cls, option)
                    },
                    onFirstClick = { listener.showSession(it) },
                    onSecondClick = { listener.showPackage(it) },
                    flags = it
            ).bindViewHolder(holder)
        }
    }

    /**
     * Adds one session row before the last two fixed children. The caller's flag is passed on as
     * showBorder, the favourite check uses the session id, and a tap opens studio details. Actions
     * go to showStudioSwitch, with the same check-in selection rule as booking rows.
     */
    private fun addSessionRow(
            inflater: LayoutInflater,
            data: SessionClassDto,
            layout: LinearLayout,
            hideBorder: Boolean
    ) {
        val view = inflater.inflate(R.layout.item_session_instructor, layout, false)
        val holder = SessionInstructorViewHolder(view)
        layout.addView(holder.itemView, layout.childCount - 2)
        SessionInstructorFlags(
                showStudioName = false,
                showBorder = hideBorder,
                showHeroImage = false,
                isFavorite = this@HomeBookingAdapter.data.favouriteItemsIds.contains(data.id),
                ignoreButtonClick = data.status == BookingStatus2.COMPLETED
        ).let {
            SessionInstructorItem(
                    classDto = data,
                    onClick = { listener.showStudioDetails(it) },
                    actionClickHandler = { cls, option ->
                        if (
                                option == BookingOption.BOOK &&
                                cls.status == BookingStatus2.CHECK_IN
                        ) {
                            state.setSelected(true)
                        }
                        listener.showStudioSwitch(cls, option)
                    },
                    flags = it
            ).bindViewHolder(holder)
        }
    }

    private fun bindModules(
            context: Context, state: BookingActionViewModel, viewHolder: ClassesViewHolder
    ) {
        // Without booking info, nothing is added or removed.
        state.bookingInfo?.let { data ->
            val inflater = LayoutInflater.from(context)
            val layout = viewHolder.itemBinding.layout
            // The configured brand decides, through isBft and isBftVariant, whether every row gets
            // the border flag.
            val brand: Brand = AppConfig.settings
            // Any mode not listed only logs a warning and leaves the existing rows in place.
            when (data.mode) {
                ScheduleStatus.SCHEDULED -> {
                    removeExtraRows(layout)
                    // In this mode scheduledClasses must be non-null, since !! throws otherwise.
                    // ScheduleItem entries become booking rows via fromScheduleItem, and every
                    // other entry is cast to SessionClassDto.
                    data.scheduledClasses!!.forEachIndexed { i, dto ->
                        when (dto) {
                            is ScheduleItem -> {
                                // Booking rows get true on the last row, or on every row where
                                // isBft holds. Session rows get true on every row but the last, or
                                // on all rows where isBftVariant holds. For example, three session
                                // entries with a non-variant brand get true, true, false.
                                addBookingRow(inflater, dto.fromScheduleItem(), layout, brand.isBft() || data.scheduledClasses.size - 1 == i)
                            }
                            else -> {
                                addSessionRow(inflater, dto as SessionClassDto, layout, brand.isBftVariant() || data.scheduledClasses.size - 1 != i)
                            }
                        }
                    }
                }
                ScheduleStatus.BOOKED_UPCOMING,
                ScheduleStatus.CHECK_IN,
                ScheduleStatus.CHECKED_IN -> {
                    // addBookingRows clears the old rows itself; upcomingBookings must be non-null
                    // in these modes.
                    addBookingRows(inflater, data.upcomingBookings!!, layout)
                }
                ScheduleStatus.FAVOURITE -> {
                    removeExtraRows(layout)
                    // Same rules as the scheduled case, applied to favouriteClasses.
                    data.favouriteClasses!!.forEachIndexed { i, dto ->
                        when (dto) {
                            is ScheduleItem -> {
                                addBookingRow(inflater, dto.fromScheduleItem(), layout, brand.isBft() || data.favouriteClasses.size - 1 == i)
                            }
                            else -> {
                                addSessionRow(inflater, dto as SessionClassDto, layout, brand.isBftVariant() || data.favouriteClasses.size - 1 != i)
                            }
                        }
                    }
                }
                else -> logWarning(
                        "HomeBookingAdapterItem", "Unhandled home booking module mode ($data)"
                )
            }
        }
    }

    companion object
}
