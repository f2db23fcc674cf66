/*
 * Adds a no-argument retry callback to what Refreshable2 requires of implementers.
 */
package app.rewards5

import com.cyvator.core.Refreshable2

interface RedeemCallback : Refreshable2 {
	fun onRetry()
}
