package dialog

/**
 * Receives the two button clicks of a confirmation sheet.
 */
interface ItemModel {
    fun onPositiveClick()
    fun onNegativeClick()
}
