/*
 * Keeps only bus events that change the studio filter or reset home.
 */
package screens.home

import app.main.UiEvent

internal val ActionFilter: (UiEvent) -> Boolean = { it is UiEvent.XpassFilterUpdate<*> || it is UiEvent.Reset }
