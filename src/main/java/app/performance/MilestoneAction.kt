/*
 * Milestone screen actions; Initialize carries the milestone, a Long date and an auto-trigger
 * flag, while dismiss and confirm carry no data.
 */
package app.performance

import com.cyvator.core.home.entities.Milestone

sealed class MilestoneAction {
    object DismissClick : MilestoneAction()
    data class Initialize(val type: Milestone, val date: Long, val isAutoTriggered: Boolean) : MilestoneAction()
    object ConfirmClick : MilestoneAction()
}
