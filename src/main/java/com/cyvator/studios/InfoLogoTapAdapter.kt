package com.cyvator.studios

import model.MapStudioDto

/**
 * Also routes to onInfoLogoClick, same as InfoLogoClickAdapter.
 */
internal class InfoLogoTapAdapter(
    private val receiver: StudiosFragment
) : (MapStudioDto) -> Unit {

    override fun invoke(p1: MapStudioDto) {
        receiver.onInfoLogoClick(p1)
    }
}
