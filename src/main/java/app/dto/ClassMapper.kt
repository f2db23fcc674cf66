/*
 * Converts four class or session sources into the shared ClassParams shape. Regular classes keep
 * their own ids and category data. Sessions and private classes instead get a composite id,
 * capacity 1, no category or type, and isSession true. Every date is formatted with the pattern
 * "YYYY-MM-dd".
 */
package app.dto

import app.booking.mapping.BookableClass
import app.studio2.SessionClassDto
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.classes.entities.ClassDetailDto

fun ScheduleEntry.fromScheduleEntry(): ClassParams {
    return ClassParams(
        id = (this.id),
        title=(this.title),
        categoryName=this.classCategory?.name,
        categoryId=this.classCategory?.id,
        duration=this.durationMinutes,
        capacity=this.capacity,
        clubreadyClassType = this.classTypeName,
        clubreadyClassTypeId = this.classTypeId,
        classDate=this.getStartDate().toString("YYYY-MM-dd"),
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
        classDate=this.date.formatDate("YYYY-MM-dd"),
        classTime=this.startTime,
        subtitle = this.subtitle
    )
}

fun SessionClassDto.fromSessionEntry(): ClassParams {
    return ClassParams(
        id= "${this.duration.id}_${this.clubreadyInstructorId}_${this.startsAt}",
        title=this.title,
        categoryName=null,
        categoryId=null,
        duration=this.duration.durationMinutes,
        capacity=1,
        clubreadyClassType = null,
        clubreadyClassTypeId = null,
        classDate=this.startsAt.toString("YYYY-MM-dd"),
        classTime=this.formatStartTime(),
        subtitle = null,
        isSession = true
    )
}

fun BookableClass.PrivateClass.fromBookingSession(): ClassParams {
    return ClassParams(
        id= "${this.booking.duration}_${this.instructorDto?.clubreadyId}_${this.startsAt}",
        title=this.title,
        categoryName=null,
        categoryId=null,
        duration=this.booking.duration,
        capacity=1,
        clubreadyClassType = null,
        clubreadyClassTypeId = null,
        classDate= this.startsAt.toString("YYYY-MM-dd"),
        classTime= this.formatStartTime(),
        subtitle = null,
        isSession = true
    )
}
