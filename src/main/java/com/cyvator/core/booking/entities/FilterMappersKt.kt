package com.cyvator.core.booking.entities

import classdetail.toClassDetail
import com.cyvator.api.entities.response.ScheduleEntry

/**
 * Filters always start unchecked; selection state is applied later by the caller.
 */
fun ScheduleEntry.toClassFilter(): FilterDto = FilterDto.Class(
    classDetail = this.toClassDetail(),
    isChecked = false,
)

fun InstructorDto.toInstructorFilter(): FilterDto = FilterDto.Instructor(
    instructor = this,
    isChecked = false,
)
