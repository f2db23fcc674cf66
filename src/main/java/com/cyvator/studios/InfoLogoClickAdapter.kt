/*
 * Forwards each studio to StudiosFragment.onInfoLogoTapped, the same handler InfoLogoTapAdapter
 * calls.
 */
package com.cyvator.studios

import app.studio3.MapStudioDto

internal class InfoLogoClickAdapter(
    private val receiver: StudiosFragment
) : (MapStudioDto) -> Unit {

    override fun invoke(p1: MapStudioDto) {
        receiver.onInfoLogoTapped(p1)
    }
}
