/*
 * Milestone screen state; milestone and date default to null, and date is a Joda DateTime whereas
 * MilestoneAction.Initialize carries it as a Long.
 */
package app.performance

import com.cyvator.core.home.entities.Milestone
import org.joda.time.DateTime

data class MilestoneViewState(
	val milestone: Milestone? = null,
	val date: DateTime? = null,
	val isAutoTriggered: Boolean = false,
	val isLoading: Boolean = false
) {
	override fun toString(): String =
		"ViewState(milestone=$milestone, date=$date, isAutoTriggered=$isAutoTriggered, isLoading=$isLoading)"
}
