/*
 * Declares a no-argument callback that tells an implementer only that a change happened, not what
 * changed.
 */
package app.booking2

interface FilterListener {

    fun onChange()
}
