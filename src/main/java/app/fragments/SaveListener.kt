/*
 * Declares a single callback with no arguments and no result, for implementers.
 */
package app.fragments

interface SaveListener {
    fun onSaveClicked()
}
