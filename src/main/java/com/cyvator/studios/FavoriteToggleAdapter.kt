/*
 * Forwards each studio to StudiosFragment.onFavoriteToggled, usable wherever a (MapStudioDto) ->
 * Unit is expected.
 */
package com.cyvator.studios

import app.studio3.MapStudioDto

internal class FavoriteToggleAdapter(
    private val receiver: StudiosFragment
) : (MapStudioDto) -> Unit {

    override fun invoke(p1: MapStudioDto) {
        receiver.onFavoriteToggled(p1)
    }
}
