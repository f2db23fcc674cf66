/*
 * Declares one callback with no arguments and no result, for implementers to handle.
 */
package app.fragments

interface ActionListener {
    fun onActionSelected()
}
