/*
 * Callbacks that ChallengeViewHolder.bindState invokes to pick a row's content, progress or
 * description, and its color style.
 */
package challenge.ui

import android.content.Context
import challenge.Challenge

interface ChallengeStyler {
    fun applyInactiveStyle(context: Context)
    fun applyPendingStyle(context: Context)
    fun applyCompletedStyle(context: Context)
    fun showProgress(context: Context, challenge: Challenge)
    fun showDescription(context: Context, challenge: Challenge)
}
