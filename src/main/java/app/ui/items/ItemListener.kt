/*
 * Callback for a click on a list item, carrying no item data.
 */
package app.ui.items

interface ItemListener {
    fun onItemClick()
}
