/*
 * The three screen states a view model can emit: idle, loading or failed.
 */
package viewmodel

sealed class UiState {
    object Idle : UiState()
    object Loading : UiState()
    object Failed : UiState()
}
