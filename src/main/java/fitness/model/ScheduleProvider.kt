/*
 * Exposes a nullable list of ScheduleSource items to its readers.
 */
package fitness.model

interface ScheduleProvider {
    val schedules: List<ScheduleSource>?
}
