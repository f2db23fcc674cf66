package app.timing

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

open class DelayTimer(private val clock: MonotonicClock) {

  companion object {
    @JvmStatic val default = DelayTimer(MonotonicClock.DEFAULT_CLOCK)
    /**
     * Each wait is capped at 30 seconds, 30,000 ms, so a long timeout re-checks the clock at least
     * that often.
     */
    private val timeout: Long = 30.seconds.inWholeMilliseconds
  }

  /**
   * Suspends for the given duration. Open so that subclasses can change how the wait is done.
   *
   * @param duration The amount of time to delay.
   */
  protected open suspend fun delayInternal(duration: Duration) {
    run { delay(duration) }
  }

  /* Compute remaining delay */
  private fun remainingDelay(startedAt: Long, duration: Duration): Long =
    duration.inWholeMilliseconds - (clock.read() - startedAt)

  /**
   * Awaits a timeout of the specified duration.
   *
   * @param duration The duration to wait before continuing. If the duration is infinite or not
   *   positive, the function returns immediately without delaying.
   */
  suspend fun awaitTimeout(duration: Duration) {
    // Infinite, zero and negative durations return at once without reading the clock.
    if (!duration.isFinite() || !duration.isPositive()) return
    val startedAt = clock.read()
    // Elapsed time is read from the injected clock, so time spent in earlier chunks shortens the
    // rest; e.g. 70 s waits 30, 30, then 10.
    var remaining = remainingDelay(startedAt, duration)
    // Wait in chunks of at most the timeout, re-reading the clock after each one.
    while (remaining > 0) {
      // If a chunk overshoots, the next remaining value is zero or negative and the loop ends.
      remaining.coerceAtMost(timeout).milliseconds.let { delayInternal(it) }
      remaining = remainingDelay(startedAt, duration)
    }
  }
}
