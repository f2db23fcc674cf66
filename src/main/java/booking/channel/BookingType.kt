package booking.channel

/**
 * Booking notification types with their numeric values.
 *
 */
enum class BookingType(val value: Int) {
    /**
     * The numeric values identify types in fromValue, so changing one remaps stored or received
     * values.
     */
    BOOKING_REMINDER_1_HOUR(1),
    BOOKING_CONFIRMATION(2),
    BOOKING_REMINDER_CHECKIN(3),
    BOOKING_REMINDER_24_HOUR(4);

    /**
     * Every type belongs to exactly one of LOCAL_SETTINGS or API_SETTINGS; a new type must be
     * added to one.
     */
    companion object {
        /** Booking types managed locally on-device. */
        val LOCAL_SETTINGS = listOf(
            BOOKING_REMINDER_1_HOUR,
            BOOKING_REMINDER_CHECKIN,
            BOOKING_REMINDER_24_HOUR
        )

        /** Booking types managed via API settings. */
        val API_SETTINGS: List<BookingType> = listOf(BOOKING_CONFIRMATION)

        /** Returns the type with the given value, or [BOOKING_REMINDER_1_HOUR] if none matches. */
        fun fromValue(value: Int): BookingType = entries.find { it.value == value }
            ?: BOOKING_REMINDER_1_HOUR
    }
}
