/*
 * Callback that receives a ChallengeCenterTab when an action happens on it.
 */
package app.challenge

import app.challenges.ChallengeCenterTab

interface ChallengeCenterListener {
    fun onAction(tab: ChallengeCenterTab)
}
