/*
 * Converts the InstructorDetail and InstructorsItem responses into InstructorDto. Each copies the
 * instructor fields and attaches the caller's Studio after passing it through toStudioDto.
 */
package app.studio2

import app.studio.detail.toStudioDto
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.InstructorDetail
import com.cyvator.api.entities.response.InstructorsItem
import com.cyvator.core.booking.entities.InstructorDto

/**
 * The description is filled from bio here, while the InstructorsItem mapper below copies
 * description directly.
 */
fun InstructorDetail.toInstructorDto(studio: Studio): InstructorDto = InstructorDto(
        id = id,
        clubreadyId = this.clubreadyId,
        name = name,
        description = bio,
        heroUrl = heroUrl,
        headshotUrl = headshotUrl,
        studio = studio.toStudioDto()
    )

fun InstructorsItem.toInstructorDto(studio: Studio): InstructorDto = InstructorDto(
        id = id,
        clubreadyId = this.clubreadyId,
        name = this.name,
        description = this.description,
        heroUrl = this.heroUrl,
        headshotUrl = this.headshotUrl,
        studio = studio.toStudioDto()
    )
