/*
 * Marker interface with no members, so implementing it adds no behaviour.
 */
package app.ui.base

interface ItemMarker
