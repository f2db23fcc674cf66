/*
 * Declares confirm and cancel callbacks, with no arguments or result, for an implementer.
 */
package app.rewards5

interface ContentState {
    fun onConfirm()
    fun onCancel()
}
