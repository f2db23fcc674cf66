package com.cyvator.core

import android.app.Application
import app.data.PreferenceStore
import com.cyvator.R
import fitness.model.AppConfig
import studios.Brand

class AppConfigProvider(
	preferenceStore: PreferenceStore,
	private val application: Application,
) {
	/**
	 * Brand name read from the PreferenceStore.
	 */
	private val brand: String? = preferenceStore.getBuildFlavor()

	/**
	 * Environment read from the PreferenceStore.
	 * Falls back to the release build type if no value is stored.
	 */
	private val environment: BuildEnvironment =
		preferenceStore.getBuildEnvironment()
			?.let(BuildEnvironment::fromName)
			?: BuildEnvironment.fromBuildType("release")

	fun createConfig(): AppConfig {
		val resolvedBrand = brand?.let(Brand::fromName)
		// A missing or unknown brand, or the test brand, is exposed as purebarre.
		val safeBrand = resolvedBrand.takeIf { it != null && it != Brand.TEST_BRAND }
			?: Brand.fromName("purebarre")!!

		// Any resolved brand, the test brand included, keeps its own URL and key
		val baseUrl = resolveUrl(resolvedBrand ?: safeBrand, environment)
		// The cast fails at runtime if the key map has no string under release.
		val amplitudeApiKey = (resolvedBrand ?: safeBrand).amplitudeKeys["release"] as String
		return AppConfig(
			baseUrl = baseUrl,
			brand = safeBrand,
			buildType = "release",
			versionName = application.getString(R.string.version_name),
			versionCode = 108877,
			campId = "4.12.0",
			amplitudeApiKey = amplitudeApiKey,
		)
	}
}
