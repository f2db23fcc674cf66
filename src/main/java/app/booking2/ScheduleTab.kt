/*
 * Lists schedule tabs; duration is session minutes, or -1 for tabs without one.
 */
package app.booking2

enum class ScheduleTab(val duration: Int) {
    CLASSES(-1), INSTRUCTORS(-1), SESSION_25_MIN(25), SESSION_50_MIN(50), GROUP_CLASSES(-1)
}
