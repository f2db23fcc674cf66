/*
 * Maps a brand and build environment to one of the brand's three base URLs, with the when covering
 * every BuildEnvironment value.
 */
package com.cyvator.core

import studios.Brand

/**
 * Resolves [Brand] -> base URL for a given [BuildEnvironment].
 */
fun resolveUrl(brand: Brand, environment: BuildEnvironment): String =
	selectBaseUrl(brand, environment)

private fun selectBaseUrl(brand: Brand, environment: BuildEnvironment): String =
	when (environment) {
		BuildEnvironment.DEV -> brand.devBaseUrl
		BuildEnvironment.STAGING -> brand.stagingBaseUrl
		BuildEnvironment.PRODUCTION -> brand.productionBaseUrl
	}
