/*
 * Callback that option rows use to report a tapped filter option.
 */
package app.filter

interface FilterOptionListener {
    fun onOptionSelected(model: FilterOptionModel)
}
