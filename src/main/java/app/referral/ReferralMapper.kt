/*
 * Converts referral API responses into MobileReferralDTO objects and extracts studio names from
 * DTO arrays.
 */
package app.referral

import app.studio.detail.toStudioDto
import com.cyvator.api.entities.response.MobileReferralResponse
import com.cyvator.logic.referral.MobileReferralDTO

fun toStudioNames(response: Array<MobileReferralDTO>?): List<String>? {
    // A null array gives null. A referral without a location contributes an empty string, so
    // positions stay aligned.
    return response?.map { referral -> referral.location?.name.orEmpty() }
}

fun toDto(entity: MobileReferralResponse): MobileReferralDTO {
    return MobileReferralDTO(
        entity.referralId,
        entity.firstName,
        entity.lastName,
        entity.location?.toStudioDto()?.apply {
            referralId = entity.referralId
        },
    )
}

fun toDtoList(entities: List<MobileReferralResponse>): List<MobileReferralDTO> = entities.map { toDto(it) }
