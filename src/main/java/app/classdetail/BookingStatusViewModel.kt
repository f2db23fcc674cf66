/*
 * Holds the state of a class booking footer as data-binding properties. Plain setters store a
 * value and notify its binding id. Derived getters such as statusColor, statusLabel,
 * statusMessage, isActive and isBookable are computed from status, isClosed and the private count
 * on each read. Callers must assign context before any binding reads statusColor, since context is
 * lateinit. Derived values are not stored, so a setter must notify each derived id that reads its
 * field, as isClosed does for bookable.
 */
package app.classdetail

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import classdetail.FooterState
import app.insets.getColorCompat
import app.media.ValidationMessage
import com.cyvator.R
import com.cyvator.BR
import com.cyvator.core.ordinal

class BookingStatusViewModel : BaseObservable() {
    lateinit var context: Context
    var description: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.description)
        }

    /**
     * Changing isClosed notifies enabled and bookable.
     */
    var isClosed: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.enabled)
            notifyPropertyChanged(BR.bookable)
        }
    var price: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.price)
        }
    var imageUrl: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.imageUrl)
        }
    var title: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.title)
        }
    var secondaryText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.secondary)
        }
    var primaryText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.primary)
        }
    var isFull: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.full)
        }
    /**
     * Set only through setCount; null and zero both mean there is no repeat-restriction count for
     * the Unavailable label and message.
     */
    private var count: Int? = null
    var status: FooterState = FooterState.Default
        set(value) {
            field = value
            notifyPropertyChanged(BR.status)
        }
    var error: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.error)
        }

    fun isIdle(): Boolean {
        // True only for the Default state.
        val status = this.status
        return with(status) {
            status == FooterState.Default
        }
    }

    @get:Bindable
    val statusColor: Int
        get() {
            // Only Unavailable maps to the unavailable color; every other state, including
            // Default, gets neutral.
            return context.getColorCompat(when (status) {
                is FooterState.Unavailable -> R.color.unavailable
                else -> R.color.neutral
            })
        }

    fun hasError(): Boolean {
        // True for any non-null error, including an empty string.
        return error != null
    }

    @get:Bindable
    val statusLabel: ValidationMessage
        get() {
            return status.let {
                // Closed and Book share the same fullness label. Unavailable formats the
                // restriction text with count, using 0 when count is null. Any state not listed,
                // such as Default, yields EmptyMessage.
                when {
                    (it is FooterState.Closed) -> ValidationMessage.Res(R.string.common_event_fullness_label)
                    (it is FooterState.Book) -> ValidationMessage.Res(R.string.common_event_fullness_label)
                    (it is FooterState.Waitlist) -> ValidationMessage.Res(R.string.common_waitlist)
                    (it is FooterState.Full) -> ValidationMessage.Res(R.string.common_full)
                    (it is FooterState.Hidden) -> ValidationMessage.Res(R.string.common_event_availability_label)
                    (it is FooterState.Unavailable) -> ValidationMessage.resource(
                        R.string.common_repeat_restriction,
                        count ?: 0
                    )
                    (it is FooterState.Spinner) -> ValidationMessage.Res(R.string.common_loading)
                    else -> ValidationMessage.EmptyMessage
                }
            }
        }

    @get:Bindable
    val statusMessage: ValidationMessage
        get() = when (val status = this.status) {
            is FooterState.Book -> {

                // With displaySpots set, remainingSpots is both the plural quantity and the format
                // argument, so 3 picks the form for 3 and shows 3. Otherwise a fixed book-now
                // string is used.
                if (status.displaySpots) {
                    ValidationMessage.plural(
                        R.plurals.spotsLeft,
                        status.remainingSpots,
                        status.remainingSpots
                    )
                } else {
                    ValidationMessage.Res(R.string.class_list_item_book_now)
                }
            }
            is FooterState.Full -> {
                // Full and Waitlist show the same message resource.
                ValidationMessage.Res(R.string.common_loading_list_empty)
            }

            is FooterState.Waitlist -> {
                ValidationMessage.Res(R.string.common_loading_list_empty)
            }
            is FooterState.Hidden -> {
                ValidationMessage.Res(R.string.common_hidden)
            }
            is FooterState.Spinner -> {
                ValidationMessage.Res(R.string.common_application_footer_title)
            }
            is FooterState.Unavailable -> {
                // A null or zero count gives EmptyMessage; a count of 2 gives the detail string
                // formatted with 2.ordinal().
                count?.takeIf { it != 0 }?.let {
                    ValidationMessage.resource(R.string.common_repeat_restriction_detail, (count ?: 0).ordinal())
                } ?: ValidationMessage.EmptyMessage
            }
            is FooterState.Closed -> {
                ValidationMessage.Res(R.string.common_enrollment_closed)
            }
            else -> {
                ValidationMessage.EmptyMessage
            }
        }

    /**
     * Spinner, Cancelled, Default and Closed are inactive, and every other state is active.
     */
    @get:Bindable
    val isActive: Boolean
        get() = status != FooterState.Spinner && status != FooterState.Cancelled
                && status != FooterState.Default && status != FooterState.Closed
    /**
     * False once isClosed is set or the status is Cancelled, whatever the other states are; this
     * is why the isClosed setter notifies bookable.
     */
    @get:Bindable
    val isBookable: Boolean
        get() = !isClosed && status != FooterState.Cancelled

    /**
     * Among the getters, only statusLabel and statusMessage read count, and only when the status
     * is Unavailable.
     */
    fun setCount(value: Int?) {
        this.count = value
        notifyPropertyChanged(BR.countMessage)
        notifyPropertyChanged(BR.bookable)
    }
}
