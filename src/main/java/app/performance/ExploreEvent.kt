/*
 * Defines the explore screen's events as a sealed set whose only case is LoadClick.
 */
package app.performance

sealed class ExploreEvent {
	object LoadClick : ExploreEvent()
}
