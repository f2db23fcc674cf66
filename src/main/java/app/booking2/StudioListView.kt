/*
 * Declares the one call through which a studio list view receives a ScheduleTab.
 */
package app.booking2

interface StudioListView {
    fun dispatch(tab: ScheduleTab)
}
