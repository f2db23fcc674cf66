/*
 * Stateless singleton inputs for HomeViewModel: refresh and retry, carrying no data.
 */
package app.rewards2

sealed class HomeEvent {
    object Refresh : HomeEvent()
    object Retry : HomeEvent()
}
