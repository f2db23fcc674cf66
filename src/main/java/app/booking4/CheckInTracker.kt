/*
 * Overlays locally tracked gate directions onto booking statuses for three list shapes: bookable
 * classes, schedule items, and session maps grouped by time filter. Directions arrive through
 * putStatuses and stay in one shared map until clear. Each apply method maps its input through
 * resolveStatus and builds new lists of updated copies.
 */
package app.booking4

import app.booking.mapping.BookableClass
import app.booking.mapping.withStatus
import app.booking2.Direction
import app.studio2.BookingStatus2
import app.studio2.SessionClassDto
import com.cyvator.core.booking.entities.FilterDto
import com.cyvator.core.booking.entities.ScheduleItem

/**
 * Keeps the last reported gate direction per class, keyed by clubreadyId, and overlays the
 * resulting check-in status onto fetched lists.
 */
class CheckInTracker {
    /**
     * Entries are only added or overwritten, never removed one by one; clear empties the whole
     * map.
     */
    private val statuses = mutableMapOf<String, Direction>()

    fun clear() = statuses.clear()

    /** Apply stored check-in status to [classes], honoring gate-direction transitions. */
    fun applyStatuses(classes: List<BookableClass>?): List<BookableClass>? =
        classes?.map { clazz ->
            clazz.withStatus(
                resolveStatus(
                    currentStatus = clazz.status,
                    checkInProximity = clazz.studio.requireGeolocation,
                    disableCheckins = clazz.studio.disableCheckins,
                    key = clazz.clubreadyId
                )
            )
        }

    /**
     * Keys by classDetails.clubreadyId, like applyStatuses; a null schedule returns null rather
     * than an empty list.
     */
    fun applyScheduleStatuses(schedule: List<ScheduleItem>?): List<ScheduleItem>? =
        schedule?.map { item ->
            item.copy(
                status = resolveStatus(
                    currentStatus = item.status,
                    checkInProximity = item.studio.requireGeolocation,
                    disableCheckins = item.studio.disableCheckins,
                    key = item.classDetails.clubreadyId
                )
            )
        }

    /**
     * Keys by session.id rather than a clubreadyId, so a direction changes sessions only when
     * stored under the session id; time-filter buckets keep their keys.
     */
    fun applySessionStatuses(
        sessions: Map<FilterDto.Time, List<SessionClassDto>>
    ): Map<FilterDto.Time, List<SessionClassDto>> =
        sessions.mapValues { (_, list) ->
            list.map { session ->
                session.copy(
                    status = resolveStatus(
                        currentStatus = session.status,
                        checkInProximity = session.studio.requireGeolocation,
                        disableCheckins = session.studio.disableCheckins,
                        key = session.id
                    )
                )
            }
        }

    fun putStatuses(updates: Map<String, Direction>) {
        updates.forEach { (key, value) -> statuses[key] = value }
    }

    // Only BOOKED and CHECK_IN are switched, depending on the stored direction; other statuses pass through.
    private fun resolveStatus(
        currentStatus: BookingStatus2,
        checkInProximity: Boolean,
        disableCheckins: Boolean,
        key: String?
    ): BookingStatus2 {
        // A null or unknown key yields a null direction, which both branches treat as "no gate
        // event".
        val direction = statuses[key]
        return when (currentStatus) {
            BookingStatus2.BOOKED -> {
                // Example: BOOKED at a studio requiring geolocation with check-ins enabled and a
                // stored ENTER becomes CHECK_IN; EXIT or no direction keeps BOOKED.
                if (disableCheckins || !checkInProximity || direction != Direction.ENTER) {
                    BookingStatus2.BOOKED
                } else {
                    BookingStatus2.CHECK_IN
                }
            }

            BookingStatus2.CHECK_IN -> {
                // Groups as disableCheckins || (checkInProximity && ...). A CHECK_IN with no
                // stored direction stays CHECK_IN when geolocation is not required, but reverts to
                // BOOKED when it is.
                if (disableCheckins || checkInProximity && (direction == Direction.EXIT || direction == null)) {
                    BookingStatus2.BOOKED
                } else {
                    BookingStatus2.CHECK_IN
                }
            }

            else -> {
                currentStatus
            }
        }
    }
}
