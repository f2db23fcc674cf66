/*
 * Login screen state: a loading flag and an optional selected studio, both empty by default.
 */
package app.studio

import com.cyvator.core.studio.StudioDto

data class LoginViewState(
    val isLoading: Boolean = false,
    val selectedStudio: StudioDto? = null
) {
    override fun toString(): String = "ViewState(isLoading=$isLoading, selectedStudio=$selectedStudio)"
}
