/*
 * Builds the one NavDirections for the studio switch destination, storing a StudioSwitchDto under
 * "studio_args" with the displayStudioSwitch action id. The private constructor and private data
 * class leave toStudioSwitch as the only entry point.
 */
package com.cyvator.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.res.ResourceIds
import com.cyvator.core.booking.entities.StudioSwitchDto
import java.io.Serializable

class StudioSwitchDirections private constructor() {
    private data class DisplayStudioSwitch(
        private val studioArgs: StudioSwitchDto
    ): NavDirections {
        /**
         * The branch depends on the StudioSwitchDto class, not on the value. The non-null casts
         * match the non-null property, so the key always holds a DTO, and if the class is neither
         * Parcelable nor Serializable, reading arguments throws.
         */
        override val arguments: Bundle
            get() = Bundle().also { bundle ->
                if (Parcelable::class.java.isAssignableFrom(StudioSwitchDto::class.java)) {
                    bundle.putParcelable("studio_args", studioArgs as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(StudioSwitchDto::class.java)) {
                    bundle.putSerializable("studio_args", studioArgs as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        StudioSwitchDto::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
        override val actionId = ResourceIds.displayStudioSwitch
    }

    companion object {
        fun toStudioSwitch(studioArgs: StudioSwitchDto): NavDirections = DisplayStudioSwitch(studioArgs)
    }
}
