/*
 * Single-method callback for reacting to an action, with no arguments or result.
 */
package app.membership

interface ActionListener {
    fun onAction()
}
