package booking.channel

/**
 * Extension to determine if this booking type is a local-only setting.
 */
fun BookingType.isLocalSetting(): Boolean = BookingType.LOCAL_SETTINGS.contains(this)
