/*
 * Names the workout figures for which ScheduleSource reports a value and an average.
 */
package fitness.model

enum class WorkoutMetric {
    POWER,
    RANK,
    PACE_AVG,
    PACE_BEST,
    DISTANCE,
    ATTENDANCE,
    CALORIES,
    RPM,
    WATTS,
    IQ_POINTS,
    HEART_RATE,
    MAX_HEART_RATE,
    HEART_RATE_PERCENT,
    DURATION
}
