package app.timing

import android.os.SystemClock

/**
 * A clock that only moves forward, read in milliseconds; DelayTimer measures elapsed time with it.
 */
fun interface MonotonicClock {

    fun read(): Long

    companion object {
        /**
         * Milliseconds since boot, sleep included.
         */
        @JvmField
        val DEFAULT_CLOCK = MonotonicClock { SystemClock.elapsedRealtime() }
    }
}
