/*
 * States a schedule entry can be in, from booked and upcoming through checked in.
 */
package app.booking7

enum class ScheduleStatus {
    BOOKED_UPCOMING,
    FAVOURITE,
    SCHEDULED,
    CHECK_IN,
    CHECKED_IN
}
