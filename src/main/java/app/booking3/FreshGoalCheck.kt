package app.booking3

import app.data.storage.CacheTimeout
import app.mapping.UserProfileEntity

// True while the entity was updated within the cache timeout.
internal object FreshGoalCheck : (UserProfileEntity) -> Boolean {
    /**
     * Strictly newer than now minus the timeout; an entity updated exactly at the cutoff counts as
     * stale.
     */
    override fun invoke(goal: UserProfileEntity): Boolean =
        goal.lastUpdate > System.currentTimeMillis() - CacheTimeout.cacheTimeoutMillis
}
