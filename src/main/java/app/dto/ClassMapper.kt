package app.dto

import app.booking.mapping.Booking
import app.studio2.SessionClassDto
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.classes.entities.ClassDetailDto

fun ScheduleEntry.fromScheduleEntry(): ClassParams {
    return ClassParams(
        id = (this.entryId),
        title=(this.title),
        categoryName=this.classCategory?.name,
        categoryId=this.classCategory?.id,
        duration=this.durationMinutes,
        capacity=this.capacity,
        clubreadyClassType = this.classTypeName,
        clubreadyClassTypeId = this.classTypeId,
        classDate=this.startDate.format("YYYY-MM-dd"),
        classTime=this.startTimeText,
        subtitle = this.subtitle
    )
}

fun ClassDetailDto.fromClassDetail(): ClassParams {
    return ClassParams(
        id = (this.id),
        title=(this.name),
        categoryName=this.category,
        categoryId=this.categoryId,
        duration=this.duration,
        capacity=this.capacity,
        clubreadyClassType = this.type,
        clubreadyClassTypeId = this.typeId,
        classDate=this.date.localDate.format("YYYY-MM-dd"),
        classTime=this.startTime,
        subtitle = this.subtitle
    )
}

fun SessionClassDto.fromSessionEntry(): ClassParams {
    return ClassParams(
        id= "${this.sessionType.id}_${this.classId}_${this.startDate}",
        title=this.name,
        categoryName=null,
        categoryId=null,
        duration=this.sessionType.duration,
        capacity=1,
        clubreadyClassType = null,
        clubreadyClassTypeId = null,
        classDate=this.startDate.format("YYYY-MM-dd"),
        classTime=this.startTimeText,
        subtitle = null,
        isSession = true
    )
}

fun Booking.PrivateClass.fromBookingSession(): ClassParams {
    return ClassParams(
        id= "${this.durationMinutes}_${this.instructor?.clubreadyId}_${this.startsAt}",
        title=this.title,
        categoryName=null,
        categoryId=null,
        duration=this.durationMinutes,
        capacity=1,
        clubreadyClassType = null,
        clubreadyClassTypeId = null,
        classDate= this.startsAt.format("YYYY-MM-dd"),
        classTime= this.formatStartTime(),
        subtitle = null,
        isSession = true
    )
}
