package com.cyvator.booking

import android.os.Bundle
import app.res.ResourceIds
import k1.m_2

class StudioFilterDisplays {
    companion object {
        /**
         * Callers must pass the flag, so the default on the data class is never used from here.
         */
        fun createDisplayStudios(isStudioFilterFlow: Boolean): m_2 {
            return DisplayStudios(isStudioFilterFlow)
        }
    }

    private data class DisplayStudios(
        val isStudioFilterFlow: Boolean = false
    ) : m_2 {
        private val displayType: Int = ResourceIds.studioFilterScreen

        // Arguments handed to the destination.
        override fun a(): Bundle {
            val result = Bundle()
            // The key must match the name the destination reads.
            result.putBoolean("isStudioFilterFlow", isStudioFilterFlow)
            return result
        }

        // Id of the screen this navigates to.
        override fun b(): Int {
            return displayType
        }
    }
}
