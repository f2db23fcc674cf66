package booking

import app.studio2.SessionClassDto
import app.studio2.mapInstructor
import com.cyvator.api.entities.response.InstructorsItem
import com.cyvator.api.entities.response.ServiceScheduleResponse
import com.cyvator.core.booking.entities.toSessionScheduleItem

/**
 * Maps each session in a service schedule response to a list item in the response's time zone.
 */
class ServiceScheduleMapper(
    private val provider: BookingModuleProvider,
    private val instructors: Map<String, InstructorsItem>
) : (ServiceScheduleResponse) -> List<SessionClassDto> {
    override fun invoke(resp: ServiceScheduleResponse): List<SessionClassDto> {
        return resp.sessions.map { entry ->
            val serviceName = resp.service.name ?: ""
            toSessionScheduleItem(
                entry,
                provider.scheduleService.findSession(serviceName, entry.service.id),
                resp.timeZone,
                mapInstructor(instructors.getValue(entry.instructorId), resp.timeZone)
            )
        }
    }
}
