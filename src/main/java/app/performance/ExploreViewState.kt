/*
 * Explore screen state with no properties; as a plain class without equals, distinct instances
 * compare unequal.
 */
package app.performance

class ExploreViewState
