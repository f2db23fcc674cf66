package app.registry;

public final class VersionInfo {

    /**
     * Returns null instead of failing when the class it reads is missing at runtime.
     */
    public static String getVersion() {
        try {
            return rm.f_2.x.toString();
        } catch (NoClassDefFoundError cause) {
            // The class is not available at runtime.
        }

        return null;
    }
}
