package app.mapping

import com.cyvator.core.cache.UserProfileDto

/**
 * fendeTraOptedIn and lastUpdate are not passed, so UserProfileDto gets neither value from this
 * entity.
 */
fun UserProfileEntity.toUserProfileDto() =
    UserProfileDto(
        email, firstName, lastName, address, address2, city,
        state, zip, phoneMain, phoneHome, phoneWork,
        countryCode, timezone, weight, height,
        birthDate,
        gender,
        emergencyName,
        emergencyPhone,
        needShoes,
        shoeSize,
        screenName,
        hideMetrics,
        isBookedOffWaitlistNotificationEnabled,
        healthCheckWaiverAcceptDate = healthCheckWaiverAcceptDate,
        healthCheckWaiverError = healthCheckWaiverError,
        barcode = barcode,
        barcodeUrl = barcodeUrl
    )
