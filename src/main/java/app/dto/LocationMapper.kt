/*
 * Maps three studio sources to the same LocationParams. Every field copies across unchanged,
 * except that MapStudioDto supplies comingSoon from its isComingSoon property.
 */
package app.dto

import app.studio3.MapStudioDto
import com.cyvator.api.entities.Studio
import com.cyvator.core.studio.StudioDto

fun Studio.fromStudio(): LocationParams {
    return LocationParams(
        id = this.id,
        name=this.name,
        comingSoon = this.comingSoon,
        clubreadyId = this.clubreadyId,
        state=this.state
    )
}

fun StudioDto.fromStudioDto(): LocationParams {
    return LocationParams(
        id = this.id,
        name=this.name,
        comingSoon = this.comingSoon,
        clubreadyId = this.clubreadyId,
        state=this.state
    )
}

fun MapStudioDto.fromStudioInfo(): LocationParams {
    return LocationParams(
        id = this.id,
        name=this.name,
        comingSoon = this.isComingSoon,
        clubreadyId = this.clubreadyId,
        state=this.state
    )
}
