/*
 * Builds the list of milestone progress entries for the current brand as a Single. For the brand
 * served by rowing stats, the progress comes from the summary distance of a rowing stats request.
 * For every other brand it is the session's attendance count, wrapped at once in Single.just. Both
 * paths pair that one progress value with each target from milestoneTargets, which picks a target
 * list by the brand enum's ordinal, and use the list index as the milestone's index.
 */
package app.home

import app.booking3.AuthService
import app.booking3.ClassCatalogRepository
import app.booking3.ProfileRepository
import app.core.utils.logErrorWithCause
import com.cyvator.api.entities.RowingPerformanceStatsResponse
import com.cyvator.core.home.entities.Milestone
import io.reactivex.rxjava3.core.Single
import studios.Brand

/**
 * 10 Classes, 25 Classes, ect..
 */
class MilestoneProvider(
    private val brandService: ClassCatalogRepository,
    private val authService: AuthService,
    private val userService: ProfileRepository
) {

    /**
     * Every milestone gets the same distance, and a missing summary gives -1, so targets 25 and 50
     * become Milestone(0, -1, 25) and Milestone(1, -1, 50).
     */
    private fun getMilestones(stats: RowingPerformanceStatsResponse) = milestoneTargets().mapIndexed { i: Int, target: Int ->
        Milestone(i, stats.getSummaryStats()?.getDistance() ?: -1, target)
    }

    val milestones: Single<List<Milestone>>
        get() {
            return when (brandService.getBrand()) {
                Brand.ROW_HOUSE -> userService
                    .getRowingStats2()
                    .map { stats -> getMilestones(stats) }
                else -> try {
                    // The attendance count is read eagerly when the getter runs, not on
                    // subscription, so any exception here is caught below and turns into an empty
                    // list rather than a failed Single.
                    authService.getSessionOrDefault().attendanceCount.let { session ->
                        Single.just(milestoneTargets().mapIndexed { i: Int, target: Int ->
                            Milestone(i, session, target)
                        })
                    }
                } catch (e: Exception) {
                    logErrorWithCause(
                        "MilestoneProvider",
                        e,
                        "Error getting Milestones, authService.userSession was null: "
                    )
                    Single.just(emptyList())
                }
            }
        }

    // Targets are selected by the brand's ordinal
    private fun milestoneTargets() = when (brandService.getBrand().ordinal) {
        1, 13 -> {
            listOf(25, 50, 100, 250, 500, 750, 1000, 1250, 2000,)
        }

        // Targets here are scaled by 1000, so 50 becomes 50000 and the last, 20000, becomes
        // 20000000.
        2 -> {
            listOf(50, 100, 250, 500, 1000, 1500, 2000, 2500,
                3000, 4000, 4500, 5000, 6000, 7000, 8000, 9000,
                10000, 11000, 12000, 13000, 14000, 15000, 16000,
                17000, 18000, 19000, 20000
            ).map { it * 1000 }
        }

        3 -> {
            listOf(10, 50, 100, 250, 500, 750, 1000, 1500, 2000, 2500, 3000, 3500, 4000,
                4500, 5000, 5500, 6000, 6500, 7000
            )
        }

        4 -> {
            listOf(1, 60, 100, 250, 500, 750, 1000, 1250, 1500, 1750, 2000, 2250, 2500,
                2750, 3000, 3250, 3500, 3750, 4000, 4250, 4500, 4750, 5000, 5250,
                5500, 5750, 6000
            )
        }

        5 -> listOf(1, 12, 25, 50, 100, 175, 250, 500)

        6,
        15 -> {
            listOf(1, 50, 100, 250, 500, 1000)
        }

        7,
        11,
        12 -> {
            listOf(100, 250, 500, 750, 1000, 1500, 2000, 2500)
        }

        16 -> {
            listOf(1, 12, 25, 50, 100, 250, 500)
        }
        8 -> {
            listOf(10, 25, 50, 100, 250, 500, 1000)
        }

        9,
        14 -> {
            listOf(10, 25, 50, 100, 250, 500, 750, 1000, 1250, 1500)
        }

        else -> {
            listOf(100, 250, 500)
        }
    }

    private companion object {}
}
