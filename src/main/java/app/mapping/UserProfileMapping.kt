/*
 * Converts between the locally stored UserProfileEntity and the API UserProfile in both
 * directions. When metricUnits is true, weight and height are scaled and rounded to whole numbers;
 * otherwise they pass through unchanged. Each function repeats the same field order in both
 * branches, so a new profile field has to be added to all four constructor calls.
 */
package app.mapping

import com.cyvator.api.entities.UserProfile
import kotlin.math.roundToInt

/**
 * The result carries neither email nor lastUpdate, since UserProfile is built without them; the
 * waiver, barcode and fendeTraOptedIn fields are copied unchanged.
 */
fun UserProfileEntity.toUserProfile(metricUnits: Boolean) =
    if (metricUnits) {
        // This converts stored metric values back to the profile's units. Weight is kg times
        // 2.205, so 70 kg becomes 154. Height is cm divided by 2.54, so 180 cm becomes 71. Null values
        // stay null.
        UserProfile(
            firstName, lastName, address, address2,
            city, state, zip, phoneMain, phoneHome,
            phoneWork, countryCode,
            timezone,
            weight?.toDouble()?.times(2.205)?.roundToInt(),
            height?.toDouble()?.div(2.54)?.roundToInt(), birthDate, gender,
            emergencyName,
            emergencyPhone, needShoes, shoeSize, screenName, hideMetrics,
            isBookedOffWaitlistNotificationEnabled,
            healthCheckWaiverAcceptDate,
            healthCheckWaiverError,
            barcode,
            barcodeUrl,
            fendeTraOptedIn
        )
    } else {
        // Without metric units, weight and height are passed through unconverted, so 154 stays
        // 154.
        UserProfile(
            firstName, lastName, address, address2,
            city, state, zip, phoneMain, phoneHome,
            phoneWork, countryCode, timezone, weight, height,
            birthDate, gender, emergencyName, emergencyPhone, needShoes,
            shoeSize, screenName, hideMetrics, isBookedOffWaitlistNotificationEnabled,
            healthCheckWaiverAcceptDate,
            healthCheckWaiverError,
            barcode,
            barcodeUrl,
            fendeTraOptedIn
        )
    }

/**
 * Email comes from the caller rather than from the profile, and lastUpdate takes its default.
 * covidWaiverAcceptedAt, covidWaiverError and barcodeImage go into the entity's
 * healthCheckWaiverAcceptDate, healthCheckWaiverError and barcodeUrl fields.
 */
fun UserProfile.toUserProfileEntity(email: String, metricUnits: Boolean) =
    if (metricUnits) {
        // This is the inverse conversion. Pounds times 0.453 gives kg, so 154 lb becomes 70.
        // Inches times 2.54 gives cm, so 71 in becomes 180 again. A null hideMetrics or waitlist
        // flag is stored as false.
        UserProfileEntity(
            email, firstName, lastName, address, address2,
            city, state, zip, phoneMain,
            phoneHome, phoneWork, countryCode, timezone,
            weight?.toDouble()?.times(0.453)?.let { Math.round(it).toInt() },
            height?.toDouble()?.times(2.54)?.let { Math.round(it).toInt() },
            birthDate, gender, emergencyName,
            emergencyPhone,
            needShoes, shoeSize, screenName, hideMetrics ?: false,
            bookedOffWaitlistNotifications ?: false,
            healthCheckWaiverAcceptDate = covidWaiverAcceptedAt,
            healthCheckWaiverError = covidWaiverError,
            barcode = barcode,
            barcodeUrl = barcodeImage,
            fendeTraOptedIn = fendeTraOptedIn
        )
    } else {
        // This is the same mapping as the metric branch, but weight and height are stored
        // unscaled.
        UserProfileEntity(
            email, firstName, lastName, address, address2,
            city, state, zip, phoneMain, phoneHome, phoneWork,
            countryCode, timezone, weight, height,
            birthDate, gender, emergencyName,
            emergencyPhone, needShoes, shoeSize,
            screenName,
            hideMetrics ?: false,
            bookedOffWaitlistNotifications ?: false,
            healthCheckWaiverAcceptDate = covidWaiverAcceptedAt,
            healthCheckWaiverError = covidWaiverError,
            barcode = barcode,
            barcodeUrl = barcodeImage,
            fendeTraOptedIn = fendeTraOptedIn
        )
    }
