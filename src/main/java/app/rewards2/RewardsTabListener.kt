/*
 * Callback that is told which RewardsTab became current.
 */
package app.rewards2

interface RewardsTabListener {
    fun onTabChanged(tab: RewardsTab)
}
