/*
 * Sealed screen event hierarchy whose only case is the Idle object.
 */
package app.performance

// --- Events ---
sealed class ScreenEvent {
    object Idle : ScreenEvent()
}
