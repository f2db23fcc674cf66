/*
 * Declares two callbacks, each with no arguments and no result, for implementers.
 */
package app.fragments

interface DialogActions {
    fun onContinue()

    fun onDismiss()
}
