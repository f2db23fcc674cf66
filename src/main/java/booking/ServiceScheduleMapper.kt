/*
 * Builds one session item per schedule entry, in order. Each item uses the service type name
 * (empty if null), the response location, and the entry's instructor looked up by id and converted
 * for that location.
 */
package booking

import app.studio2.SessionClassDto
import app.studio2.toInstructorDto
import com.cyvator.api.entities.response.InstructorsItem
import com.cyvator.api.entities.response.ServiceScheduleResponse
import com.cyvator.core.booking.entities.buildSessionBooking

/**
 * Maps each session in a service schedule response to a list item at the response's studio.
 */
class ServiceScheduleMapper(
    private val provider: BookingModuleProvider,
    private val instructors: Map<String, InstructorsItem>
) : (ServiceScheduleResponse) -> List<SessionClassDto> {
    override fun invoke(resp: ServiceScheduleResponse): List<SessionClassDto> {
        return resp.sessionScheduleEntry.map { entry ->
            val serviceName = resp.serviceType.name ?: ""
            // getValue throws NoSuchElementException when an instructor id is missing from the
            // map, which fails the whole response.
            entry.buildSessionBooking(
                serviceName,
                resp.location,
                instructors.getValue(entry.instructorClubreadyId).toInstructorDto(resp.location)
            )
        }
    }
}
