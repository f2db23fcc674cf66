package analytics.events

/*
* Event Name	booking_failure
Event detail	booking failure notifies us when any booking fails. Booking failures include class and dive full bookings.
Parameter 1
Parameter 2	Class:json: class json object
Parameter 3	Instructor:json: instructor json object
Parameter 4	Location:json: location json object
Parameter 5	referring screen: string: the screen that directed you to the screen
Parameter 6	BookingStatus:json: booking status
 */


data class BookingFailure(val bookParams: BookParams) : AnalyticsEvent("booking_failure") {
    /**
     * The same BookParams map as BookTap is sent under "booking_failure", so any of its keys
     * except Location may be missing.
     */
    override val parameters get() = bookParams.parameters
}
