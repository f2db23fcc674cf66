package analytics.events

/*
*
*Parameter 1	referring screen:string: the screen that directed you to the screen
Parameter 2	Class:json: class json object
Parameter 3	Instructor:json: instructor json object
Parameter 4	Location:json: location json object
 */


data class BookTapError(val bookingParams: BookParams) : AnalyticsEvent("booking_tap book error") {
    /**
     * This shares BookParams filtering, so keys with null values are omitted from the map.
     */
    override val parameters get() = bookingParams.parameters
}
