package app.classes.mapping

import app.studio.detail.toStudioDto
import app.studio2.toInstructorDto
import app.util.types.toParcelableDateTime
import app.util.types.toParcelableLocalDate
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.booking.entities.InstructorDto
import com.cyvator.core.booking.entities.resolveCutoffTime
import com.cyvator.core.classes.entities.ClassDetailDto

fun ScheduleEntry.toClassDetail(
    dto: InstructorDto? =
        instructor?.let { instructor -> toInstructorDto(instructor, location) },
): ClassDetailDto {
  return ClassDetailDto(
      id = entryId,
      title = title,
      subtitle = subtitle,
      startTime = startTimeText,
      startTimeUtc = startsAt.toParcelableDateTime(),
      endTime = endTimeText,
      endTimeUtc = endsAt.toParcelableDateTime(),
      date = startDate.toParcelableLocalDate(),
      duration = durationMinutes,
      description = description,
      classTypeName = classTypeName,
      classTypeId = classTypeId,
      classCategoryName = classCategory?.name,
      classCategoryId = classCategory?.id,
      instructor = dto,
      studio = location.toStudioDto(),
      imageUrl = classCategory?.cardImageUrl,
      capacity = capacity,
      spotsLeft = freeSpots,
      isFull = isFull,
      hasWaitlist = hasWaitlist,
      cutoffTime = resolveCutoffTime().toParcelableDateTime(),
      podId = clubreadyId,
  )
}
