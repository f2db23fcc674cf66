/*
 * Exposes one booking module as data-binding properties for a booking action row. setBookingInfo
 * stores a HomeModule.BookingModule, notifies the bound properties and derives the selected flag
 * from it; every other property is computed on each read, falling back to LOADING, zero or an
 * empty string when no module is set. The text getters resolve string resources through context,
 * so context must be assigned before label, badgeText or detailText are read.
 */
package booking.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import app.booking7.HomeModule
import app.booking7.ScheduleStatus
import app.booking7.ScheduleStatus.BOOKED_UPCOMING
import app.booking7.ScheduleStatus.CHECKED_IN
import app.booking7.ScheduleStatus.CHECK_IN
import app.booking7.ScheduleStatus.FAVOURITE
import app.booking7.ScheduleStatus.SCHEDULED
import com.cyvator.BR
import com.cyvator.R
import app.inject.ViewState

class BookingActionViewModel(@param:StringRes open val layoutId: Int = R.string.row_booking_action) :
    BaseObservable(){
    @SuppressLint("StaticFieldLeak")
    lateinit var context: Context
    /**
     * Contains selected state.
     */
    var isSelected: Boolean = false
        private set


    /**
     * Returns current schedule status.
     */
    val status: ScheduleStatus?
        get() = bookingInfo?.mode

    val label: String
        get() {
            val status: ScheduleStatus? = this.status
            // FAVOURITE and SCHEDULED show the expand text; a null status and every other status
            // fall to the book-more text.
            val resourceId = when (status) {
                FAVOURITE, SCHEDULED -> R.string.text_expand_schedule
                else -> R.string.text_schedule_book_more
            }
            return context.getString(resourceId)
        }

    /**
     * Returns booking count.
     */

    val bookingCount: Int
        get() = bookingInfo?.moduleId ?: 0

    /**
     * Returns load state of the booking module.
     */
    val loadState : ViewState
        get() = bookingInfo?.state ?: ViewState.LOADING
    var bookingInfo: HomeModule.BookingModule? = null
        private set


    /**
     * This when and the one in detailText have no else branch, so they compile only while they
     * cover every ScheduleStatus; a null status returns "" without touching context.
     */
    val badgeText: String
        get() = status?.let {
            context.getString(
                when (it) {
                    FAVOURITE -> R.string.text_schedule_favourite
                    SCHEDULED -> R.string.text_schedule_scheduled
                    // The three booked states share one badge label; detailText is what tells them
                    // apart.
                    CHECK_IN -> R.string.text_schedule_booked
                    CHECKED_IN -> R.string.text_schedule_booked
                    BOOKED_UPCOMING -> R.string.text_schedule_booked
                }
            )
        } ?: ""


    val detailText: String
        get() = status?.let {
            context.getString(
                when (it) {
                    FAVOURITE -> R.string.watch_into_schedule
                    SCHEDULED -> R.string.for_class_booked_details
                    CHECK_IN -> R.string.booked_for_class_today
                    CHECKED_IN -> R.string.booked_success
                    BOOKED_UPCOMING -> R.string.upcoming_class_booked_details
                }
            )
        } ?: ""



    /**
     * Indicates if the status is checked in.
     */
    val isCheckedIn: Boolean
        get() = status == CHECKED_IN

    /**
     * Updates the selected state.
     *
     * @param selected New selected state.
     */
    fun setSelected(selected: Boolean) {
        this.isSelected = selected
        notifyPropertyChanged(BR.selected)
    }

    fun setBookingInfo(info: HomeModule.BookingModule?) {
        // Assigned before notifying, because every notified getter reads bookingInfo when the
        // binding re-reads it.
        this.bookingInfo = info
        notifyPropertyChanged(BR.status)
        notifyPropertyChanged(BR.bookingCount)
        notifyPropertyChanged(BR.loadState)
        notifyPropertyChanged(BR.checkedIn)
        // The == true comparison turns a null module or null flag into false, and setSelected
        // sends its own notification for the selected property.
        setSelected(bookingInfo?.isCheckinInProgress == true)
    }
}
