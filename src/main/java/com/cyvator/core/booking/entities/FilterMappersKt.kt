/*
 * Wraps schedule entries and instructors as filter options, each starting unselected.
 */
package com.cyvator.core.booking.entities

import app.classes.mapping.toClassDetail
import com.cyvator.api.entities.response.ScheduleEntry

/**
 * The filter holds the entry's class details, not the entry itself.
 */
fun ScheduleEntry.toClassFilter(): FilterDto = FilterDto.Class(
    classDetails = this.toClassDetail(),
    isSelected = false,
)

fun InstructorDto.toInstructorFilter(): FilterDto = FilterDto.Instructor(
    instructor = this,
    isSelected = false,
)
