/*
 * Pairs a challenge milestone with the view drawn for it.
 */
package app.insets

import android.view.View
import challenge.ChallengeMilestone

class MilestonePoint(
    val milestone: ChallengeMilestone,
    val view: View
)
