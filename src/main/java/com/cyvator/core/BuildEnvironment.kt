/*
 * Names the three backend environments and maps stored names or build types onto them, falling
 * back to PRODUCTION.
 */
package com.cyvator.core

import app.extensions.normalize
import app.extensions.toDisplayName

enum class BuildEnvironment {
	DEV,
	STAGING,
	PRODUCTION;

	companion object {
		/**
		 * Case-insensitive, so "staging" gives STAGING, and unknown names give PRODUCTION.
		 */
		fun fromName(name: String): BuildEnvironment =
			entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
				?: PRODUCTION

		fun fromBuildType(type: String): BuildEnvironment =
			when (type) {
				"debug" -> DEV
				"staging" -> STAGING
				"snapshot" -> PRODUCTION
				else -> PRODUCTION
			}
	}

	override fun toString(): String = name.normalize().toDisplayName()
}
