/*
 * Declares four callbacks, each with no arguments and no result, for implementers.
 */
package app.fragments

interface ClassActions {
    fun onSpotSelected()

    fun onClose()

    fun onRefresh2()

    fun onError()
}
