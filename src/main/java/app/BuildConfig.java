package app;

/**
 * The build's constants, as the Android build generates them: this build is a release build, not
 * a developer build.
 */
public final class BuildConfig {

    public static final boolean IS_DEV_BUILD = false;

    private BuildConfig() {
    }
}
