/*
 * Defines a closed set of UI events: argument-free signals are singleton objects, and events
 * carrying data are data classes. Because the class is sealed, a when over UiEvent can be
 * exhaustive, so adding a subtype forces every when used as an expression to handle it. Data
 * classes compare by their fields, so two events with equal payloads are equal.
 */
package app.main

import android.location.Location
import app.booking2.Direction
import app.mapping.UserProfileEntity
import app.studio2.Studio2
import booking.channel.BookingType
import com.cyvator.api.entities.Package
import com.cyvator.api.entities.PurchaseSummary
import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.PaymentSourceResponse
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.api.entities.response.SessionBooking
import com.cyvator.core.booking.entities.FilterDto

sealed class UiEvent {
    /**
     * Each object is a single shared instance, so any two uses of it are equal.
     */
    object Reset : UiEvent()
    object Loading : UiEvent()
    object Refresh : UiEvent()
    object Cancel : UiEvent()
    object Done : UiEvent()
    object Dismissed : UiEvent()
    object Retry : UiEvent()
    object Logout : UiEvent()
    object Opened : UiEvent()

    /**
     * The Boolean in the pair is nullable, so handlers must cope with a missing value.
     */
    data class NotificationSettingChange(val data: Pair<BookingType, Boolean?>) : UiEvent()
    data class FendeTraReferred(val rewardId: Long, val redeemIndex: Int) : UiEvent()
    data class FendeTraJoin(val isSuccess: Boolean) : UiEvent()
    data class BillingDetailsUpdate(val payment: PaymentSourceResponse) : UiEvent()
    data class BankingSetAsDefault(val payment: PaymentSourceResponse) : UiEvent()
    data class RemoveBooking(val scheduleEntry: ScheduleEntry) : UiEvent()
    data class BookingUpdate(val booking: Booking) : UiEvent()
    data class SessionBookingUpdate(val booking: SessionBooking) : UiEvent()
    data class RemoveSessionBooking(val booking: SessionBooking) : UiEvent()
    data class LocationSettingChange(val isLocationEnabled: Boolean) : UiEvent()
    data class SystemWebViewToggle(val isEnabled: Boolean) : UiEvent()
    /**
     * isGranted defaults to null, so an event can name a permission without giving a result.
     */
    data class PermissionChange(
        val permission: String,
        val isGranted: Boolean? = null
    ) : UiEvent()
    data class FilterUpdate(val filter: List<FilterDto>) : UiEvent()
    data class StudioFilterUpdate(
        val selectedStudios: List<String>,
        val title: String
    ) : UiEvent()
    data class MapStudioSelected(val studio: Studio2) : UiEvent()
    data class UserLocationChange(val location: Location) : UiEvent()
    data class GeofencesTriggered(val data: Map<String, Direction>) : UiEvent()
    data class PackageBooked(val purchase: PurchaseSummary) : UiEvent()
    data class PurchasedUpdate(val packageDetail: Package) : UiEvent()
    data class ProfileUpdated(val profile: UserProfileEntity) : UiEvent()
    /**
     * The only generic subtype: T must extend ScreenModel, and type erasure means a when can match
     * XpassFilterUpdate but not its T.
     */
    data class XpassFilterUpdate<T : ScreenModel>(val model: T) : UiEvent()
}
