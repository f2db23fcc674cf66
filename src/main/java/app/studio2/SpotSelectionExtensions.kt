/*
 * Names a selected spot, falling back to a given default.
 */
package app.studio2

import com.cyvator.core.booking.entities.SpotSelectionDto

/**
 * The default is passed to getSeatLabel and is also returned when it gives null.
 */
fun SpotSelectionDto.nameOrDefault(default: String): String = room.getSeatLabel(default) ?: default
