/*
 * Results sent back: a check-in error message, or a goal update's success flag with an optional
 * error.
 */
package app.booking7

sealed class ScheduleOutcome {
    data class CheckInError(val message: String = "") : ScheduleOutcome()
    data class UpdateGoalStatus(val isSuccess: Boolean = true, val errorMessage: String? = null) : ScheduleOutcome()
}
