/*
 * A mutable, observable row model. Each setter-style method writes one or two backing properties,
 * and the kd.DetailItem properties expose those values alongside a few fixed ones. deviance maps a
 * BookingStatus2 to the action's label and enabled state; the other methods map plain inputs onto
 * the interface's fields.
 */
package details

import android.content.Context
import androidx.databinding.BaseObservable
import app.media.ValidationMessage
import app.studio2.BookingStatus2
import com.cyvator.R

/**
 * Builder of one class schedule row: the booking status sets the button, then title, trainer,
 * class text, time, footer and waitlist counts are set one by one before the row is bound.
 */
class DetailItem(private val context: Context) : BaseObservable(), kd.DetailItem {
    override var subtitle: String? = null; private set
    override var priceText: String? = null; private set
    override var badge: String? = null; private set
    override var footer: String? = null; private set
    override var hint: String? = null; private set
    override var status: String? = null; private set
    override var actionText: String? = null; private set
    override val actionMode: Int get() = 0
    override var valueCount: Int = 0; private set
    override var detailCount: Int = 0; private set
    override val validation: ValidationMessage? get() = null
    override var isActionEnabled: Boolean = false; private set
    override var isActionHidden: Boolean = false; private set
    override var isBadgeHidden: Boolean = false; private set
    override var isDividerHidden: Boolean = false; private set
    override var isFooterHidden: Boolean = true; private set
    override var isHintVisible: Boolean = true; private set
    override val isRightIconVisible: Boolean get() = true
    override var isSubtitleVisible: Boolean = true; private set
    override val isTitleVisible: Boolean get() = false
    /**
     * Derived from detailCount rather than kept as its own flag: a count of 0 or less hides it.
     */
    override val isDetailCountVisible: Boolean get() = detailCount > 0
    override var isValueCountVisible: Boolean = false; private set

    val timeText: String get() = hint.orEmpty()
    val trainerText: String get() = subtitle.orEmpty()
    val footerText: String get() = footer.orEmpty()

    fun deviance(status: BookingStatus2) {
        this.status = status.name
        // Only these four statuses enable the action. FULL and every other status leave it
        // disabled, although each still gets a label.
        isActionEnabled = status == BookingStatus2.AVAILABLE || status == BookingStatus2.WAITLIST_AVAILABLE ||
                status == BookingStatus2.WAITLISTED_CAN_BOOK || status == BookingStatus2.CHECK_IN
        // For example, WAITLISTED_CAN_BOOK gets the book_it label just like AVAILABLE, and any
        // status not listed falls through to booking_unavailable.
        actionText = context.getString(when (status) {
            BookingStatus2.AVAILABLE, BookingStatus2.WAITLISTED_CAN_BOOK -> R.string.book_it
            BookingStatus2.WAITLIST_AVAILABLE -> R.string.join_waitlist
            BookingStatus2.FULL -> R.string.class_full
            BookingStatus2.CHECK_IN -> R.string.check_in
            else -> R.string.booking_unavailable
        })
    }

    /**
     * Only whether the label is empty is kept: null or an empty string hides the badge, any other
     * text shows it, and the text itself is not stored.
     */
    fun image(label: String?) { isBadgeHidden = label.isNullOrEmpty() }
    /**
     * The title is stored as priceText, and the studio text is stored as badge.
     */
    fun title(title: String) { priceText = title }
    fun subtitle(trainer: String) { subtitle = trainer }
    fun studio(text: String) { badge = text }
    fun time(timings: String) { hint = timings }
    fun hideTime(hide: Boolean) { isHintVisible = !hide }
    fun hideTrainer(hide: Boolean) { isSubtitleVisible = !hide }
    fun disallowBooking(disallow: Boolean) { isActionHidden = disallow }
    fun footer(text: String) { footer = text }
    /**
     * Passing true unhides the footer; the footer starts out hidden.
     */
    fun favorite(show: Boolean) { isFooterHidden = !show }
    /**
     * Setting any count, even 0, makes the value count visible, and no method here hides it again.
     */
    fun vwaSpots(spots: Int) { valueCount = spots; isValueCountVisible = true }
    fun detailsWidth(count: Int) { detailCount = count }
    fun hideBorder(hide: Boolean) { isDividerHidden = hide }
}
