package app.studio.detail

import com.cyvator.api.entities.Studio
import com.cyvator.core.entities.LatLng
import com.cyvator.core.studio.StudioDto

/**
 * Maps a studio entry (com.cyvator.core.studio.StudioDto) to a studio API entity (com.cyvator.api.entities.Studio).
 */
fun StudioDto.toStudio(): Studio {
    // The DTO's isLaFitness feeds Studio.isDefault, and the DTO's lng pair is split into latitude
    // and longitude. A null isCovidWaiverEnabled becomes false, so a round trip through
    // toStudioDto returns false, not null.
    return Studio(
        id = id,
        brandId = brandId,
        name = name,
        waiverUrl = waiverUrl,
        isDefault = isLaFitness,
        latitude = lng.lat,
        longitude = lng.lng,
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
        isDisableCheckins = isDisableCheckins,
        checkinsRequireGeolocation = checkinsRequireGeolocation,
        clubreadyId = clubreadyId,
        isComingSoon = isComingSoon,
        covidWaiver = covidWaiver,
        isCovidWaiverEnabled = isCovidWaiverEnabled ?: false,
        laFitnessDescription = laFitnessDescription,
        mobileLaFitnessLink = mobileLaFitnessLink,
        mobileLaFitnessLinkUrl = mobileLaFitnessLinkUrl,
        locationType = locationType,
        indigoIosAppUrl = indigoIosAppUrl,
        indigoAndroidAppUrl = indigoAndroidAppUrl,
        referralId = referralId,
    )
}

/**
 * Maps the API entity back to the DTO used by events such as PresaleBannerCtaClick. Latitude and
 * longitude are packed into one LatLng, for example (40.7, -74.0) becomes lng.lat = 40.7 and
 * lng.lng = -74.0.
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
        lng = LatLng(latitude, longitude),
        countryCode = countryCode,
        timezone = timezone,
        checkinsRequireGeolocation = checkinsRequireGeolocation,
        isDisableCheckins = isDisableCheckins,
        clubreadyId = clubreadyId,
        isComingSoon = isComingSoon,
        covidWaiver = covidWaiver,
        isCovidWaiverEnabled = isCovidWaiverEnabled,
        isLaFitness = isLaFitness,
        laFitnessDescription = laFitnessDescription,
        mobileLaFitnessLink = mobileLaFitnessLink,
        mobileLaFitnessLinkUrl = mobileLaFitnessLinkUrl,
        openStatus = openStatus,
        seq = seq,
        waiverUrl = waiverUrl,
        referralId = referralId,
        locationType = locationType,
        indigoIosAppUrl = indigoIosAppUrl,
        indigoAndroidAppUrl = indigoAndroidAppUrl
    )
}
