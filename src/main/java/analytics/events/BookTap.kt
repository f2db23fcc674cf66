package analytics.events

/*
*
*Event Category	classes
Event Name	booking_tap book
Event detail	Book tap is a instantaneous event triggered when the user taps the book button for a class on the class detail screen. It occurs once time for a single booking.
Parameter 1
Parameter 2	Class:json: class json object
Parameter 3	Instructor:json: instructor json object
Parameter 4	Location:json: location json object
Parameter 5	referring screen: string: the screen that directed you to the screen
Parameter 6	BookingStatus:json: booking status
 */


data class BookTap(val bookParams: BookParams) : AnalyticsEvent("booking_tap book") {
    /**
     * BookTap delegates to BookParams.parameters, so keys whose value is null are omitted. The
     * referring screen, class, instructor and booking status may therefore be absent from the
     * event.
     */
    override val parameters get() = bookParams.parameters
}
