/*
 * Loading flag and optional error message for a form view model.
 */
package app.rewards2

data class FormState(
    val isLoading: Boolean = false,
    val error: String? = null
) {
    /**
     * Prints under the ViewState label.
     */
    override fun toString(): String = "ViewState(isLoading=$isLoading, error=$error)"
}
