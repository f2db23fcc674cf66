/*
 * Three parameterless callbacks every implementer of the interface must supply.
 */
package app.callbacks

interface ScreenCallbacks {

    fun onRefresh()
    fun onDismiss()
    fun onConfirm()

}
