package studios

/**
 * A brand's Airship credentials for one build environment.
 */
class EnvironmentConfig(val appKey: String, val appSecret: String)
