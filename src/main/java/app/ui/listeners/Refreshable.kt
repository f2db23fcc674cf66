/*
 * Single-method contract that lets callers trigger refresh on an implementing component.
 */
package app.ui.listeners

interface Refreshable {
    fun refresh()
}
