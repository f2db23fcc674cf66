/*
 * Exposes a fixed two-hour cache timeout (7,200,000 ms) as a read-only value.
 */
package app.data.storage

import java.util.concurrent.TimeUnit

object CacheTimeout {
    private val CACHE_TIMEOUT_MILLIS = TimeUnit.HOURS.toMillis(2)

    val cacheTimeoutMillis: Long
        get() = CACHE_TIMEOUT_MILLIS
}
