/*
 * Maps each booking Metric case to a WorkoutMetric through one when expression; branches written
 * without is match the Metric.Lap objects by equality, while the others match by type.
 */
package app.extensions3

import app.booking7.Metric
import app.booking7.PaceType
import fitness.model.WorkoutMetric

fun Metric.toMetricType() : WorkoutMetric {
    return when (this) {
        is Metric.WeightMetric -> WorkoutMetric.POWER
        is Metric.DISTANCE -> WorkoutMetric.DISTANCE
        is Metric.SpeedMetric -> WorkoutMetric.DISTANCE
        is Metric.ElevationMetric -> WorkoutMetric.CALORIES
        is Metric.DurationMetric -> WorkoutMetric.ATTENDANCE
        is Metric.PACE -> when (this.type) {
            // Pace metrics split on their type: only BEST_SPLIT gives PACE_BEST, and every other
            // type falls to PACE_AVG.
            PaceType.BEST_SPLIT -> WorkoutMetric.PACE_BEST
            else -> WorkoutMetric.PACE_AVG
        }
        is Metric.NoneMetric -> WorkoutMetric.RANK
        is Metric.CalorieMetric, Metric.Lap.AverageLap -> WorkoutMetric.RPM
        is Metric.StepsMetric, Metric.Lap.LastLap -> WorkoutMetric.WATTS
        is Metric.HeartRateMetric, Metric.Lap.FastestLap -> WorkoutMetric.HEART_RATE
        is Metric.RepsMetric -> WorkoutMetric.MAX_HEART_RATE
        is Metric.CadenceMetric, Metric.Lap.SlowestLap -> WorkoutMetric.HEART_RATE_PERCENT
        is Metric.CountMetric -> WorkoutMetric.IQ_POINTS
        is Metric.PowerMetric -> WorkoutMetric.DURATION
    }
}
