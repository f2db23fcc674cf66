/*
 * Holds a list of stats, each paired with an optional second stat, along with session, class,
 * instructor and studio details.
 */
package performance

import org.joda.time.DateTime

/**
 * Every field has a default; className defaults to an empty string rather than null, and
 * primaryStat defaults to zero.
 */
data class PerformanceStatsDto(val stats: List<Pair<StatDto, StatDto?>> = emptyList(),
                               val time: String? = null,
                               val lastSessionStartsAt: DateTime? = null,
                               val sessionName: String? = null,
                               val className: String? = "",
                               val instructor: String? = null,
                               val studio: String? = null,
                               val hasSubscribedToLeaderBoard: Boolean = false,
                               val primaryStat: Int = 0,
                               val spotifyPlaylistUrl: String? = null)
