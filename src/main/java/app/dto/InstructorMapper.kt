/*
 * Maps two instructor sources to InstructorParams. A null id or clubreadyId is replaced with an
 * empty string, so these mappers never produce a null clubreadyId.
 */
package app.dto

import com.cyvator.api.entities.response.InstructorsItem
import com.cyvator.core.booking.entities.InstructorDto

fun InstructorsItem.fromInstructorsItem(): InstructorParams {
    return InstructorParams(
        id = this.id?: "",
        clubreadyId = this.clubreadyId?: "",
    )
}

fun InstructorDto.fromInstructorDto(): InstructorParams {
    return InstructorParams(
        id = this.id?: "",
        clubreadyId = this.clubreadyId?: "",
    )
}
