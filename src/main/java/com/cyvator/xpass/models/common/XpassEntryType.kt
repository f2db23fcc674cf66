package com.cyvator.xpass.models.common

import app.extensions.normalize

enum class XpassEntryType {
    SCHEDULE,
    SERVICE;
    companion object {

        // Falls back to SCHEDULE when no entry matches the given type
        fun fromType(type: String): XpassEntryType {
            // Matching is case-insensitive against the normalize() form of each constant name.
            var xpassEntryType: XpassEntryType? = null
            for (entry in values())
                if (entry.name.normalize().equals(type, ignoreCase = true)) {
                    xpassEntryType = entry
                    break
                }
            return xpassEntryType ?: SCHEDULE
        }

    }
}
