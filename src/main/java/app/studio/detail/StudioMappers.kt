package app.studio.detail

import com.cyvator.api.entities.Studio
import com.cyvator.core.entities.LatLng
import com.cyvator.core.studio.StudioDto

/**
 * Maps a studio entry (com.cyvator.core.studio.StudioDto) to a studio API entity (com.cyvator.api.entities.Studio).
 */
fun StudioDto.toStudio(): Studio {
    // The DTO's location pair is split into latitude and longitude. A null laFitness becomes
    // false, so a round trip through toStudioDto returns false, not null.
    return Studio(
        id = id,
        brandId = brandId,
        name = name,
        waiverUrl = waiverUrl,
        laFitness = laFitness ?: false,
        latitude = location.lat,
        longitude = location.lng,
        timezone = timezone,
        address = address,
        address2 = address2,
        city = city,
        state = state,
        zip = zip,
        seq = seq,
        phone = phone,
        email = email,
        openStatus = openStatus,
        countryCode = countryCode,
        disableCheckins = disableCheckins,
        requireGeolocation = requireGeolocation,
        clubreadyId = clubreadyId,
        comingSoon = comingSoon,
        healthCheckWaiver = healthCheckWaiver,
        enableHealthCheckWaiver = enableHealthCheckWaiver,
        laFitnessDescription = laFitnessDescription,
        mobileLaFitnessLink = mobileLaFitnessLink,
        mobileLaFitnessLinkUrl = mobileLaFitnessLinkUrl,
        memberPlatformLive = memberPlatformLive,
        indigoIosAppUrl = indigoIosAppUrl,
        indigoAndroidAppUrl = indigoAndroidAppUrl,
        referralId = referralId,
    )
}

/**
 * Maps the API entity back to the DTO used by events such as PresaleBannerCtaClick. Latitude and
 * longitude are packed into one LatLng, for example (40.7, -74.0) becomes location.lat = 40.7 and
 * location.lng = -74.0.
 */
fun Studio.toStudioDto(): StudioDto {
    return StudioDto(
        id = id,
        brandId = brandId,
        name = name,
        address = address,
        address2 = address2,
        city = city,
        state = state,
        zip = zip,
        phone = phone,
        email = email,
        location = LatLng(latitude, longitude),
        countryCode = countryCode,
        timezone = timezone,
        requireGeolocation = requireGeolocation,
        disableCheckins = disableCheckins,
        clubreadyId = clubreadyId,
        comingSoon = comingSoon,
        healthCheckWaiver = healthCheckWaiver,
        enableHealthCheckWaiver = enableHealthCheckWaiver,
        laFitness = laFitness,
        laFitnessDescription = laFitnessDescription,
        mobileLaFitnessLink = mobileLaFitnessLink,
        mobileLaFitnessLinkUrl = mobileLaFitnessLinkUrl,
        openStatus = openStatus,
        seq = seq,
        waiverUrl = waiverUrl,
        referralId = referralId,
        memberPlatformLive = memberPlatformLive,
        indigoIosAppUrl = indigoIosAppUrl,
        indigoAndroidAppUrl = indigoAndroidAppUrl
    )
}
