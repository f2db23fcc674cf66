/*
 * Maps an API schedule entry to the class detail model, converting times and dates to parcelable
 * types and building the studio and instructor models from the entry's location.
 */
package app.classes.mapping

import app.studio.detail.toStudioDto
import app.studio2.toInstructorDto
import app.util.types.toParcelableDateTime
import app.util.types.toParcelableLocalDate
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.booking.entities.InstructorDto
import com.cyvator.core.booking.entities.resolveCutoffTime
import com.cyvator.core.classes.entities.ClassDetailDto

/**
 * By default dto is built from the entry's instructor and location, or is null when the entry has
 * no instructor.
 */
fun ScheduleEntry.toClassDetail(
    dto: InstructorDto? =
        instructor?.let { instructor -> instructor.toInstructorDto(location) },
): ClassDetailDto {
  // Category name, id and header image are null when the entry has no category.
  return ClassDetailDto(
      id = id,
      name = title,
      subtitle = subtitle,
      startTime = startTimeText,
      startsAt = startsAt.toParcelableDateTime(),
      endTime = endTimeText,
      endsAt = endsAt.toParcelableDateTime(),
      date = getStartDate().toParcelableLocalDate(),
      duration = durationMinutes,
      description = description,
      type = classTypeName,
      typeId = classTypeId,
      category = classCategory?.name,
      categoryId = classCategory?.id,
      instructor = dto,
      studio = location.toStudioDto(),
      headerImage = classCategory?.cardImageHTTPS,
      capacity = capacity,
      freeSpots = freeSpots,
      isFull = isFull,
      hasWaitList = hasWaitlist,
      waitListUntil = resolveCutoffTime().toParcelableDateTime(),
      clubreadyId = clubreadyId,
  )
}
