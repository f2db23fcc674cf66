/*
 * Its defaults, the base view model's starting state, mean loading with no error.
 */
package app.fendetra.base

data class ViewState(val isLoading: Boolean = true, val error: String? = null)
