/*
 * Forwards each selected search result to StudiosFragment.onSearchResultSelected as a
 * (MapStudioDto) -> Unit.
 */
package com.cyvator.studios

import app.studio3.MapStudioDto

internal class SearchResultSelectedAdapter(
    private val receiver: StudiosFragment
) : (MapStudioDto) -> Unit {

    override fun invoke(p1: MapStudioDto) {
        receiver.onSearchResultSelected(p1)
    }
}
