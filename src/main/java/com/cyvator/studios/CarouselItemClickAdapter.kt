/*
 * Forwards each tapped carousel studio to StudiosFragment.onCarouselItemClicked as a
 * (MapStudioDto) -> Unit.
 */
package com.cyvator.studios

import app.studio3.MapStudioDto

internal class CarouselItemClickAdapter(
    private val receiver: StudiosFragment
) : (MapStudioDto) -> Unit {

    override fun invoke(p1: MapStudioDto) {
        receiver.onCarouselItemClicked(p1)
    }
}
