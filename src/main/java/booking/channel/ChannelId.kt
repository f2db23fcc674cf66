package booking.channel

/**
 * Value class representing a notification channel ID.
 */
@JvmInline
value class ChannelId(val id: String) {

    val value: String get() = id

    /**
     * Lists the channel ID strings known here; an ID not in this list can still be wrapped.
     */
    companion object {
        /**
         * Known notification channel IDs.
         */
        val channels = listOf(
            "booking",
            "booking_confirmation"
        )

        fun of(id: String) = ChannelId(id)

        fun values() = channels
    }
}
