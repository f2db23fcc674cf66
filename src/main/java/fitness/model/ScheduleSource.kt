/*
 * Pairs one schedule entry with a value and an average for each WorkoutMetric.
 */
package fitness.model

import com.cyvator.api.entities.response.ScheduleEntry

interface ScheduleSource {
    val scheduleEntry: ScheduleEntry
    fun getMetricValue(metric: WorkoutMetric): Int
    fun getMetricAverage(metric: WorkoutMetric): Int
}
