/*
 * Defines the closed set of actions for the booking flow, each carrying only the data its handler
 * needs. Because the class is sealed, a when over BookingAction can be exhaustive. Book and
 * BookFromWaitlist share the BookAction base, so code can read isSpotBooking without knowing which
 * of the two it holds. Most variants are data classes or objects, which compare by value or by
 * identity.
 */
package app.booking2

import com.cyvator.api.entities.Room
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.booking.wrappers.BookingRequestParams
import com.cyvator.core.purchase.entities.PackagesScreenParams

sealed class BookingAction {
    object Idle : BookingAction()

    /**
     * Common parent of the two booking variants; matching on it covers both Book and
     * BookFromWaitlist.
     */
    abstract class BookAction : BookingAction() {
        abstract val isSpotBooking: Boolean
    }

    data class Book(
        override val isSpotBooking: Boolean,
        val scheduleEntry: ScheduleEntry,
        val room: Room?
    ) : BookAction()

    /**
     * Same as Book, but it also carries the bookingId of the existing waitlist entry.
     */
    data class BookFromWaitlist(
        override val isSpotBooking: Boolean,
        val bookingId: String,
        val scheduleEntry: ScheduleEntry,
        val room: Room?
    ) : BookAction()

    data class BookSession(
        val params: BookingRequestParams
    ) : BookingAction()

    /**
     * penalty and penaltyHours travel together, and CancelSession repeats the same three fields.
     */
    data class Cancel(
        val bookingId: String,
        val penalty: Boolean,
        val penaltyHours: Int,
    ) : BookingAction()

    data class CancelSession(
        val bookingId: String,
        val penalty: Boolean,
        val penaltyHours: Int,
    ) : BookingAction()

    data class ForceCancel(
        val bookingId: String
    ) : BookingAction()

    object Dismiss: BookingAction()

    object Retry : BookingAction()

    data class LeaveWaitlist(
        val bookingId: String
    ) : BookingAction()

    object Reload: BookingAction()

    data class PurchasePackages(
        val packagesScreenParams: PackagesScreenParams
    ) : BookingAction()

    data class SessionBookingError(val reason: String) : BookingAction()

    /**
     * The four VipEarly variants share one shape: packages screen parameters plus an optional
     * message.
     */
    data class VipEarly(
        val packagesScreenParams: PackagesScreenParams,
        val message: String?,
    ) : BookingAction()

    data class VipEarlyWaitList(
        val packagesScreenParams: PackagesScreenParams,
        val message: String?,
    ) : BookingAction()

    data class VipEarlyCredits(
        val packagesScreenParams: PackagesScreenParams,
        val message: String?,
    ) : BookingAction()

    data class VipEarlyCreditsWaitList(
        val packagesScreenParams: PackagesScreenParams,
        val message: String?,
    ) : BookingAction()

    /**
     * Value semantics written by hand: equality and hashCode use only phone. Two instances with
     * the same phone, or with both phones null, are equal, and a null phone hashes to 0.
     */
    class CallStudio protected constructor(): BookingAction() {
        var phone: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CallStudio) return false

            if (phone != other.phone) return false

            return true
        }

        override fun hashCode(): Int {
            return phone?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "CallStudio(phone=$phone)"
        }
    }

    /**
     * Value semantics written by hand over packagesScreenParams alone.
     */
    class ExpiredCredits protected constructor(): BookingAction() {
        /**
         * This field is lateinit, and equals, hashCode and toString all read it. Until it is
         * assigned, those calls can throw UninitializedPropertyAccessException.
         */
        lateinit var packagesScreenParams: PackagesScreenParams

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExpiredCredits) return false

            if (packagesScreenParams != other.packagesScreenParams) return false

            return true
        }

        override fun hashCode(): Int {
            return packagesScreenParams.hashCode()
        }

        override fun toString(): String {
            return "ExpiredCredits(packagesScreenParams=$packagesScreenParams)"
        }
    }
}
